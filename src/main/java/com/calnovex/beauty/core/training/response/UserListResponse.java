/*
 * Response type with a UserInfo list that starts empty; this constructor only passes the JSON to
 * PagedResponse and adds no users.
 */
package com.calnovex.beauty.core.training.response;

import com.calnovex.beauty.core.net.PagedResponse;
import com.calnovex.beauty.core.api.user.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserListResponse extends PagedResponse {
    public List<UserInfo> userList = new ArrayList<UserInfo>();

    public UserListResponse(JSONObject jsonObject) {
        super(jsonObject);
    }
}
