/*
 * The reply type for SubjectEntity lists. The constructor passes the JSON to PagedResponse and
 * starts items as an empty list for a parser to fill.
 */
package com.calnovex.beauty.core.api.response;

import com.calnovex.beauty.core.net.PagedResponse;
import com.calnovex.beauty.core.entity.SubjectEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ItemListResponse extends PagedResponse {

    public List<SubjectEntity> items;

    public ItemListResponse(JSONObject data) {
        super(data);

        items = new ArrayList<SubjectEntity>();
    }
}
