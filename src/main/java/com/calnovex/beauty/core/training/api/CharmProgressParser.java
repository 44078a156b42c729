/*
 * Parses the reply to finishing a practice into a ProgressResponse. On success it reads charmValue
 * from the data object and, when present, a CourseProgress. A reply without success or without
 * data keeps the response's default values.
 */
package com.calnovex.beauty.core.training.api;

import com.android.util.response.JsonObjectParser;
import com.calnovex.beauty.core.training.model.CourseProgress;
import com.calnovex.beauty.core.training.response.ProgressResponse;

import org.json.JSONObject;

final class CharmProgressParser extends JsonObjectParser {

    @Override
    public Object parseJsonObject(JSONObject obj) throws Exception {
        ProgressResponse resp = new ProgressResponse(obj);

        if (resp.success) {
            JSONObject data = ProgressResponse.getData(obj);
            if (data != null) {
                // optInt gives 0 when charmValue is absent.
                resp.charmValue = data.optInt("charmValue");

                // progress is optional. Without it, resp.progress keeps its default while
                // charmValue is still set.
                JSONObject progressData = data.optJSONObject("progress");
                if (progressData != null) {
                    resp.progress = CourseProgress.parse(progressData);
                }
            }
        }

        return resp;
    }
}
