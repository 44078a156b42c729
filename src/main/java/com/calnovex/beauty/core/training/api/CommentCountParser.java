/*
 * Parses a JSON reply into a PlanCommentResponse and fills only count. items is never touched, and
 * the success flag from the constructor gates every read of data.
 */
package com.calnovex.beauty.core.training.api;

import com.android.util.response.JsonObjectParser;
import com.calnovex.beauty.core.training.response.PlanCommentResponse;

import org.json.JSONObject;

/**
 * Only count is set, from data.num. It is 0 when num is absent, and it keeps its default when the
 * reply failed.
 */
final class CommentCountParser extends JsonObjectParser {

    @Override
    public Object parseJsonObject(JSONObject obj) throws Exception {
        PlanCommentResponse resp = new PlanCommentResponse(obj);

        if (resp.success) {
            JSONObject data = PlanCommentResponse.getData(obj);
            if (data != null) {
                // optInt also coerces a numeric string, so "12" gives 12, while a non-numeric
                // value gives 0.
                resp.count = data.optInt("num");
            }
        }

        return resp;
    }
}
