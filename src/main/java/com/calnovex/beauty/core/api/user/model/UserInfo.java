/*
 * User profile that round-trips through UserJson: getValue writes it as JSON, and parseJson or
 * fromJson build a new instance from such text, ignoring this one's fields.
 */
package com.calnovex.beauty.core.api.user.model;

import java.io.Serializable;

import org.json.JSONException;

import com.android.util.close.ModelItem;
import com.calnovex.beauty.core.net.CacheKey;
import com.calnovex.beauty.core.api.user.parser.UserJson;

public class UserInfo implements ModelItem<UserInfo>, Serializable, Cloneable {
    public int id;
    public String avatar;
    public String localAvatar;
    public String phone;
    public String nickname;
    public int points;
    public String token;
    public int status;
    public int charmValue;

    @Override
    public UserInfo parseJson(String json) throws JSONException {
        return fromJson(json);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public String getUid() {
        return String.valueOf(id);
    }

    @Override
    public String getKey() {
        // Example: phone 138 gives the user model key, a bar, then 138; a null phone yields the
        // text "null" after the bar.
        return getModel() + "|" + phone;
    }

    @Override
    public String getModel() {
        return CacheKey.USER.key;
    }

    @Override
    public String getValue() {
        return UserJson.toJson(this);
    }

    public UserInfo fromJson(String json) {
        return UserJson.fromJson(json);
    }

    public UserInfo copy() throws CloneNotSupportedException {
        // Shallow Object.clone copy; with only ints and strings as fields, the copy shares nothing
        // mutable.
        return (UserInfo) super.clone();
    }
}
