/*
 * Returns a plain PagedResponse with only the common fields. TrainingApi uses it for joining a
 * plan, where the result is just the success state.
 */
package com.calnovex.beauty.core.training.api;

import com.android.util.response.JsonObjectParser;
import com.calnovex.beauty.core.net.PagedResponse;

import org.json.JSONObject;

final class ResultParser extends JsonObjectParser {

    @Override
    public Object parseJsonObject(JSONObject obj) throws Exception {
        return new PagedResponse(obj);
    }
}
