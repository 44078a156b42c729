/*
 * Parses a paged JSON reply into a PlanCommentResponse, converting each element of the array from
 * getList with CommentEntity.fromJson. The constructor decides success before the array is read.
 */
package com.calnovex.beauty.core.training.api;

import com.android.util.response.JsonObjectParser;
import com.calnovex.beauty.core.entity.CommentEntity;
import com.calnovex.beauty.core.training.response.PlanCommentResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each list element becomes one CommentEntity, kept in server order. A failed reply or a missing
 * list leaves items empty.
 */
final class MyCommentListParser extends JsonObjectParser {

    @Override
    public Object parseJsonObject(JSONObject obj) throws Exception {
        PlanCommentResponse resp = new PlanCommentResponse(obj);

        if (resp.success) {
            JSONArray list = PlanCommentResponse.getList(obj);
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    // optJSONObject returns null instead of throwing when an element is not an
                    // object, and that null is passed to CommentEntity.fromJson as it is.
                    JSONObject json = list.optJSONObject(i);
                    resp.items.add(CommentEntity.fromJson(json));
                }
            }
        }

        return resp;
    }
}
