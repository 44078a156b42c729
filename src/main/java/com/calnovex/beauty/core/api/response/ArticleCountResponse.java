/*
 * An article list reply that also carries an int total alongside the inherited articles list.
 */
package com.calnovex.beauty.core.api.response;

import org.json.JSONObject;

public class ArticleCountResponse extends ArticleListResponse {

    public int total;

    public ArticleCountResponse(JSONObject data) {
        super(data);
    }
}
