/*
 * Reads the update check reply into a DetailResponse by reusing its generic fields. count holds
 * versionCode, name holds version, pic holds the download url, url holds the description text and
 * description holds the from value. VersionCheckCallback reads these fields back under the same
 * mapping.
 */
package com.calnovex.beauty.core.api2;

import com.android.util.response.JsonObjectParser;
import com.calnovex.beauty.core.api.response.DetailResponse;

import org.json.JSONObject;

final class VersionParser extends JsonObjectParser {

    @Override
    public Object parseJsonObject(JSONObject json) throws Exception {
        DetailResponse response = new DetailResponse(json);
        if (response.success) {
            JSONObject data = DetailResponse.getData(json);
            if (data != null) {
                response.count = data.optInt("versionCode");
                response.name = data.optString("version");
                response.pic = data.optString("url");
                response.url = data.optString("description");
                response.description = data.optString("from");
            }
        }
        return response;
    }
}
