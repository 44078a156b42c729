/*
 * Parses a JSON reply into a PlanCommentResponse whose data object is one comment. The constructor
 * supplies success, and CommentEntity.fromJson runs only when success is true and getData returned
 * an object; count is left untouched.
 */
package com.calnovex.beauty.core.training.api;

import com.android.util.response.JsonObjectParser;
import com.calnovex.beauty.core.entity.CommentEntity;
import com.calnovex.beauty.core.training.response.PlanCommentResponse;

import org.json.JSONObject;

/**
 * Reads one comment from the data object, so items holds at most one entry.
 */
final class CommentSendParser extends JsonObjectParser {

    @Override
    public Object parseJsonObject(JSONObject obj) throws Exception {
        PlanCommentResponse resp = new PlanCommentResponse(obj);

        if (resp.success) {
            JSONObject data = PlanCommentResponse.getData(obj);
            if (data != null) {
                resp.items.add(CommentEntity.fromJson(data));
            }
        }

        return resp;
    }
}
