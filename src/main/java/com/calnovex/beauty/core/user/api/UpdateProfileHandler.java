/*
 * Keeps the UserInfo that was sent in a profile update. Only when the server reports success does
 * it write that object locally through UserApi.upsertUser, which updates an existing row or saves
 * a new one. The response is returned unchanged.
 */
package com.calnovex.beauty.core.user.api;

import com.android.util.response.JsonObjectParser;
import com.calnovex.beauty.core.net.PagedResponse;
import com.calnovex.beauty.core.api.user.model.UserInfo;

import org.json.JSONObject;

final class UpdateProfileHandler extends JsonObjectParser {
    final UserInfo user;
    UpdateProfileHandler(UserInfo user) {
        this.user = user;
        }

    @Override
    public Object parseJsonObject(JSONObject jsonObject) throws Exception {
        PagedResponse pagedResponse = new PagedResponse(jsonObject);
        if (pagedResponse.success) {
            UserApi.upsertUser(user);
        }
        return pagedResponse;
    }
}
