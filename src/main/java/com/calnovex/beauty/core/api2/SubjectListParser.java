/*
 * Turns a paged subject list reply into an ItemListResponse whose items are SubjectEntity objects,
 * one built from each element of data.list. Nothing is cached. When the reply is not successful or
 * has no list, the response is returned with no items added.
 */
package com.calnovex.beauty.core.api2;

import com.android.util.response.JsonObjectParser;
import com.calnovex.beauty.core.entity.SubjectEntity;
import com.calnovex.beauty.core.api.response.ItemListResponse;

import org.json.JSONArray;
import org.json.JSONObject;

final class SubjectListParser extends JsonObjectParser {

    @Override
    public Object parseJsonObject(JSONObject json) throws Exception {
        ItemListResponse response = new ItemListResponse(json);
        if (response.success) {
            JSONArray array = ItemListResponse.getList(json);
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    SubjectEntity obj = SubjectEntity.fromJson(item);
                    response.items.add(obj);
                }
            }
        }
        return response;
    }
}
