/*
 * Paged response with an extra collected flag; the constructor only passes the JSON to the parent.
 */
package com.calnovex.beauty.core.api.user.result;

import com.calnovex.beauty.core.net.PagedResponse;

import org.json.JSONObject;

public class ActionResult extends PagedResponse {
    public boolean collected;

    public ActionResult(JSONObject obj) {
        super(obj);
    }
}
