/*
 * Maps UserInfo to and from a flat JSON object, storing the phone under the key "cell". fromJson
 * parses text and hands the object to fromJsonObject, which builds a fresh UserInfo and reads each
 * field with opt getters, so missing keys give 0 or an empty string.
 */
package com.calnovex.beauty.core.api.user.parser;

import com.calnovex.beauty.core.api.user.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class UserJson {
    public static UserInfo fromJson(String json) {
        JSONObject obj = null;
        try {
            obj = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return UserJson.fromJsonObject(obj);
    }

    public static UserInfo fromJsonObject(JSONObject obj) {
        UserInfo userInfo = new UserInfo();
        userInfo.id = obj.optInt("id");
        userInfo.avatar = obj.optString("avatar");
        // Only the avatar turns the literal text "null" into a Java null; other strings are kept
        // as read.
        if ("null".equals(userInfo.avatar)) userInfo.avatar = null;

        userInfo.localAvatar = obj.optString("localAvatar");
        userInfo.phone = obj.optString("cell");
        userInfo.nickname = obj.optString("nickname");
        // Points are read as a number, so 5, "5" and 5.5 give 5. A JSON null or non-numeric text
        // gives 0, as does a missing key.
        if (obj.has("points")) {
            userInfo.points = obj.optInt("points");
        }
        userInfo.token = obj.optString("token");
        userInfo.status = obj.optInt("status");
        userInfo.charmValue = obj.optInt("charmValue");
        return userInfo;
    }

    public static String toJson(UserInfo userInfo) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", userInfo.id);
            // org.json drops a key whose put value is null, so a null avatar is left out of the
            // output and reads back as an empty string.
            obj.put("avatar", userInfo.avatar);
            obj.put("localAvatar", userInfo.localAvatar);
            obj.put("cell", userInfo.phone);
            obj.put("nickname", userInfo.nickname);
            obj.put("points", userInfo.points);
            obj.put("token", userInfo.token);
            obj.put("status", userInfo.status);
            obj.put("charmValue", userInfo.charmValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }
}
