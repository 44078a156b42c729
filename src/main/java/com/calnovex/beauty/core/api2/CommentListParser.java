/*
 * Builds a CommentListResponse from a comment list reply: on success, every list element becomes a
 * CommentEntity, with its nested replies, and is appended in array order.
 */
package com.calnovex.beauty.core.api2;

import com.android.util.response.JsonObjectParser;
import com.calnovex.beauty.core.entity.CommentEntity;
import com.calnovex.beauty.core.api.response.CommentListResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 评论列表解析器
 *
 */
final class CommentListParser extends JsonObjectParser {

    @Override
    public Object parseJsonObject(JSONObject json) throws Exception {
        CommentListResponse response = new CommentListResponse(json);
        if (response.success) {
            JSONArray commentArray = CommentListResponse.getList(json);

            if (commentArray != null && commentArray.length() > 0) {
                for (int i = 0; i < commentArray.length(); i++) {
                    JSONObject infoObj = commentArray.optJSONObject(i);
                    // fromJsonWithReplies also reads each comment's replyArray, one level deep, so
                    // each item carries its own replies list.
                    CommentEntity commentEntity = CommentEntity.fromJsonWithReplies(infoObj);
                    response.items.add(commentEntity);
                }
            }
        }
        return response;
    }

}
