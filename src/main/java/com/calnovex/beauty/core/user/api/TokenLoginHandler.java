/*
 * Completes a verify-code login. The phone number comes from the request, because only the token
 * is read from the reply. On success with data, it stores a new UserInfo holding both values, and
 * it returns the response either way.
 */
package com.calnovex.beauty.core.user.api;

import com.android.util.response.JsonObjectParser;
import com.calnovex.beauty.core.net.PagedResponse;
import com.calnovex.beauty.core.api.user.model.UserInfo;

import org.json.JSONObject;

final class TokenLoginHandler extends JsonObjectParser {
    final String phone;
    TokenLoginHandler(String phone) {
        this.phone = phone;
    }

    @Override
    public Object parseJsonObject(JSONObject jsonObject) throws Exception {
        PagedResponse pagedResponse = new PagedResponse(jsonObject);
        if (pagedResponse.success) {
            JSONObject dataJson = jsonObject.optJSONObject("data");
            if (dataJson != null) {
                String token = dataJson.optString("token");
                UserInfo userInfo = new UserInfo();
                userInfo.phone = phone;
                userInfo.token = token;
                // saveUser first removes the other tokened users, so this record becomes the
                // current user. An absent token yields an empty string, and getCurrentUser skips
                // records with an empty token.
                UserApi.saveUser(userInfo);
            }
        }

        return pagedResponse;
    }
}
