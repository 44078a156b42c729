/*
 * Paged response carrying a UserInfo; the constructor only hands the JSON object to the parent,
 * leaving userInfo unset here.
 */
package com.calnovex.beauty.core.api.user.result;

import com.calnovex.beauty.core.net.PagedResponse;
import com.calnovex.beauty.core.api.user.model.UserInfo;

import org.json.JSONObject;

public class UserInfoResult extends PagedResponse {
    private static final long serialVersionUID = 4679509310053525131L;

    public UserInfo userInfo;

    public UserInfoResult(JSONObject obj) {
        super(obj);
    }
}
