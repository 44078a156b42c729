/*
 * Parses a comment's reply list into a CommentListResponse; on success each list element becomes a
 * CommentEntity in array order, and on failure the items stay empty.
 */
package com.calnovex.beauty.core.api2;

import com.android.util.response.JsonObjectParser;
import com.calnovex.beauty.core.entity.CommentEntity;
import com.calnovex.beauty.core.api.response.CommentListResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 评论的回复列表解析器
 *
 */
final class ReplyListParser extends JsonObjectParser {

    @Override
    public Object parseJsonObject(JSONObject json) throws Exception {
        CommentListResponse response = new CommentListResponse(json);

        if (response.success) {
            JSONArray replyArray = CommentListResponse.getList(json);

            if (replyArray != null && replyArray.length() > 0) {
                for (int i = 0; i < replyArray.length(); i++) {
                    JSONObject infoObj = replyArray.optJSONObject(i);
                    // Replies go through the same fromJsonWithReplies path as top-level comments,
                    // so any replyArray inside a reply is read as well.
                    CommentEntity reply = CommentEntity.fromJsonWithReplies(infoObj);
                    response.items.add(reply);
                }
            }
        }

        return response;
    }

}
