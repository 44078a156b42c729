/*
 * A reply for one named item, holding its name, picture, link, count and description on top of the
 * common PagedResponse fields.
 */
package com.calnovex.beauty.core.api.response;

import com.calnovex.beauty.core.net.PagedResponse;

import org.json.JSONObject;

public class DetailResponse extends PagedResponse {

    public String name;
    public String pic;
    public String url;
    public int count;

    public String description;

    public DetailResponse(JSONObject data) {
        super(data);
    }
}
