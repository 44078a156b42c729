/*
 * Parses the collect-toggle reply into a FlagResponse. When the reply is successful and carries
 * data, succeeded becomes true only if data's "collected" equals 1; a 0 or an absent key gives
 * false.
 */
package com.calnovex.beauty.core.user.api;

import com.android.util.response.JsonObjectParser;
import com.calnovex.beauty.core.api.response.FlagResponse;

import org.json.JSONObject;

final class ItemCollectHandler extends JsonObjectParser {

    @Override
    public Object parseJsonObject(JSONObject jsonObject)
            throws Exception {
        FlagResponse result = new FlagResponse(jsonObject);
        if (result.success) {
            JSONObject dataJson = FlagResponse.getData(jsonObject);
            if (dataJson != null) {
                result.succeeded = dataJson.optInt("collected") == 1;
            }
        }
        return result;
    }

}
