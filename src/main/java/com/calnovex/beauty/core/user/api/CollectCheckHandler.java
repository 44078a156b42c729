/*
 * Parses a JSON reply into an ActionResult. After the constructor reports success, the data
 * object's collected field decides the collected flag; e.g. {"collected":1} gives true, while 0, 2
 * or a missing key give false.
 */
package com.calnovex.beauty.core.user.api;

import com.android.util.response.JsonObjectParser;
import com.calnovex.beauty.core.api.user.result.ActionResult;

import org.json.JSONObject;

final class CollectCheckHandler extends JsonObjectParser {

    @Override
    public Object parseJsonObject(JSONObject jsonObject)
            throws Exception {
        ActionResult actionResult = new ActionResult(jsonObject);
        if (actionResult.success) {
            JSONObject dataJson = ActionResult.getData(jsonObject);
            if (dataJson != null) {
                // collected is true only when "collected" equals 1. Without a data object it keeps
                // the value ActionResult gave it.
                actionResult.collected = dataJson.optInt("collected") == 1;
            }
        }
        return actionResult;
    }

}
