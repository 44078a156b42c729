/*
 * Parses the homepage banner reply into a BannerListResponse, converting each object in data.list
 * with BannerEntity.fromJson. It then replaces the stored banner cache with that list. Unlike
 * ActivitiesParser, it leaves each entry's type field as the server sent it.
 */
package com.calnovex.beauty.core.api2;

import com.android.util.response.JsonObjectParser;
import com.calnovex.beauty.core.entity.BannerEntity;
import com.calnovex.beauty.core.api.response.BannerListResponse;

import org.json.JSONArray;
import org.json.JSONObject;

final class HomepageBannerParser extends JsonObjectParser {

    @Override
    public Object parseJsonObject(JSONObject json) throws Exception {
        BannerListResponse response = new BannerListResponse(json);
        if (response.success) {
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                JSONArray array = data.optJSONArray("list");
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        BannerEntity banner = BannerEntity.fromJson(array.optJSONObject(i));
                        response.banners.add(banner);
                    }
                }
                // Called whenever data is present, so a missing or empty list clears the cached
                // banners.
                BeautyApi.saveBannerCache(response.banners);
            }
        }
        return response;
    }
}
