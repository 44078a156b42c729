/*
 * Handles the profile reply. On success with data, it builds the user through UserJson, attaches
 * the token the request was made with, and saves the user as current through UserApi.saveUser.
 */
package com.calnovex.beauty.core.user.api;

import com.android.util.response.JsonObjectParser;
import com.calnovex.beauty.core.api.user.parser.UserJson;
import com.calnovex.beauty.core.api.user.result.UserInfoResult;

import org.json.JSONObject;

final class UserProfileHandler extends JsonObjectParser {
    final String token;
    UserProfileHandler(String token) {
        this.token = token;
    }

    @Override
    public Object parseJsonObject(JSONObject jsonObject) throws Exception {
        UserInfoResult result = new UserInfoResult(jsonObject);
        if (result.success) {
            JSONObject dataJson = jsonObject.optJSONObject("data");
            if (dataJson != null) {
                result.userInfo = UserJson.fromJsonObject(dataJson);
                // getCurrentUser only selects records with a non-empty token, so setting it here
                // lets the saved profile be found as the current user.
                result.userInfo.token = token;
                UserApi.saveUser(result.userInfo);
            }
        }

        return result;
    }
}
