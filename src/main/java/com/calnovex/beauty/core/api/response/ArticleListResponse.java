/*
 * The reply type for article lists. The constructor passes the JSON to PagedResponse for the
 * common fields and starts with an empty articles list, which ArticleListParser fills.
 */
package com.calnovex.beauty.core.api.response;

import com.calnovex.beauty.core.net.PagedResponse;
import com.calnovex.beauty.core.entity.BeautyEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ArticleListResponse extends PagedResponse {

    public List<BeautyEntity> articles;

    public ArticleListResponse(JSONObject obj) {
        super(obj);

        // The list starts empty so parsers can append without a null check. A reply without
        // success keeps it empty.
        articles = new ArrayList<BeautyEntity>();
    }
}
