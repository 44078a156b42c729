/*
 * Returns a plain PagedResponse with only the common fields. TrainingApi uses it for setting a
 * practice reminder, where callers need only the success state.
 */
package com.calnovex.beauty.core.training.api;

import com.android.util.response.JsonObjectParser;
import com.calnovex.beauty.core.net.PagedResponse;

import org.json.JSONObject;

final class ConfirmParser extends JsonObjectParser {

    @Override
    public Object parseJsonObject(JSONObject obj) throws Exception {
        return new PagedResponse(obj);
    }
}
