/*
 * Reads the comment count from a successful reply's data.num into the response total, and also
 * passes that count to UserApi.setCommentCount.
 */
package com.calnovex.beauty.core.api2;

import com.android.util.response.JsonObjectParser;
import com.calnovex.beauty.core.api.response.CommentListResponse;
import com.calnovex.beauty.core.user.api.UserApi;

import org.json.JSONObject;

/**
 * 评论数量解析器
 *
 */
final class CommentCountParser extends JsonObjectParser {

    @Override
    public Object parseJsonObject(JSONObject json) throws Exception {
        CommentListResponse response = new CommentListResponse(json);
        if (response.success) {
            JSONObject data = CommentListResponse.getData(json);
            if (data != null) {
                response.total = data.optInt("num");
                // This call is made only when success is set and data exists; a failed reply or
                // missing data skips it.
                UserApi.setCommentCount(response.total);
            }
        }

        return response;
    }

}
