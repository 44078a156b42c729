/*
 * A reply that adds a single succeeded flag to the common PagedResponse fields.
 */
package com.calnovex.beauty.core.api.response;

import com.calnovex.beauty.core.net.PagedResponse;

import org.json.JSONObject;

public class FlagResponse extends PagedResponse {

    public boolean succeeded;

    public FlagResponse(JSONObject obj) {
        super(obj);
    }
}
