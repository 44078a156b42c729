/*
 * Parses a paged JSON reply into a UserListResponse. Once the constructor has set success, each
 * element of the array from getList is converted by UserJson.fromJsonObject and appended to
 * userList.
 */
package com.calnovex.beauty.core.training.api;

import com.android.util.response.JsonObjectParser;
import com.calnovex.beauty.core.training.response.UserListResponse;
import com.calnovex.beauty.core.api.user.parser.UserJson;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each list element becomes a user through UserJson, in order. userList stays empty on failure or
 * when the list is absent.
 */
final class PlanUserListParser extends JsonObjectParser {

    @Override
    public Object parseJsonObject(JSONObject obj) throws Exception {
        UserListResponse resp = new UserListResponse(obj);

        if (resp.success) {
            JSONArray list = UserListResponse.getList(obj);
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    // optJSONObject yields null for an element that is not a JSON object, and that
                    // null reaches UserJson.fromJsonObject unchanged.
                    JSONObject json = list.optJSONObject(i);
                    resp.userList.add(UserJson.fromJsonObject(json));
                }
            }
        }

        return resp;
    }
}
