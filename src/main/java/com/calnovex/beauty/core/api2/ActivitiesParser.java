/*
 * Parses the homepage activities reply into a BannerListResponse. Each object in data.list is
 * given type 1, turned into a BannerEntity and added to the response. When the reply is successful
 * and has data, the stored activities cache is then replaced with the resulting list.
 */
package com.calnovex.beauty.core.api2;

import com.android.util.response.JsonObjectParser;
import com.calnovex.beauty.core.entity.BannerEntity;
import com.calnovex.beauty.core.api.response.BannerListResponse;

import org.json.JSONArray;
import org.json.JSONObject;

final class ActivitiesParser extends JsonObjectParser {

    @Override
    public Object parseJsonObject(JSONObject json) throws Exception {
        BannerListResponse response = new BannerListResponse(json);
        if (response.success) {
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                JSONArray array = data.optJSONArray("list");
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);
                        // Marks the entry as an activity rather than a banner
                        obj.put("type", 1);
                        BannerEntity banner = BannerEntity.fromJson(obj);
                        response.banners.add(banner);
                    }
                }
                // This runs whenever data is present, even when list is missing or empty, so such
                // a reply clears the stored activities and saves an empty list.
                BeautyApi.saveActivitiesCache(response.banners);
            }
        }
        return response;
    }
}
