/*
 * Parses a paged plan list into a CourseListResponse. When the reply succeeds, each list element
 * is turned into a CourseDetail through CourseDetail.parse and appended to courses in order. Both
 * loadRecommendList and loadHotList use this parser.
 */
package com.calnovex.beauty.core.training.api;

import com.android.util.response.JsonObjectParser;
import com.calnovex.beauty.core.training.model.CourseDetail;
import com.calnovex.beauty.core.training.response.CourseListResponse;

import org.json.JSONArray;
import org.json.JSONObject;

final class PlanListParser extends JsonObjectParser {

    @Override
    public Object parseJsonObject(JSONObject obj) throws Exception {
        CourseListResponse resp = new CourseListResponse(obj);

        if (resp.success) {
            JSONArray list = CourseListResponse.getList(obj);

            // A missing list leaves courses as created by CourseListResponse. An empty one adds
            // nothing.
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject json = list.optJSONObject(i);
                    CourseDetail course = CourseDetail.parse(json);
                    resp.courses.add(course);
                }
            }
        }

        return resp;
    }
}
