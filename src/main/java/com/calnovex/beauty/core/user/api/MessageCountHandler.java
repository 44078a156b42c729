/*
 * Parses a JSON reply as a plain PagedResponse and, as a side effect, hands the data object's num
 * to UserApi.setMsgCount. The returned response holds only what its constructor read.
 */
package com.calnovex.beauty.core.user.api;

import com.android.util.response.JsonObjectParser;
import com.calnovex.beauty.core.net.PagedResponse;

import org.json.JSONObject;

final class MessageCountHandler extends JsonObjectParser {
    @Override
    public Object parseJsonObject(JSONObject json) throws Exception {
        PagedResponse response = new PagedResponse(json);
        if (response.success) {
            JSONObject data = PagedResponse.getData(json);
            if (data != null) {
                // Stores "num" as the message count, not the comment count. A missing num stores
                // 0.
                UserApi.setMsgCount(data.optInt("num"));
            }
        }

        return response;
    }
}
