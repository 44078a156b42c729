/*
 * Parses a JSON reply into a CourseListResponse exactly as MyPlanParser does: success comes from
 * the constructor, and the object from getData, when present, goes through CourseDetail.parse. Any
 * exception from that parse is not caught and leaves through the throws clause.
 */
package com.calnovex.beauty.core.training.api;

import com.android.util.response.JsonObjectParser;
import com.calnovex.beauty.core.training.model.CourseDetail;
import com.calnovex.beauty.core.training.response.CourseListResponse;

import org.json.JSONObject;

/**
 * Wraps the single data object as the only CourseDetail in courses. courses stays empty on failure
 * or when there is no data.
 */
final class PlanInfoParser extends JsonObjectParser {

    @Override
    public Object parseJsonObject(JSONObject obj) throws Exception {
        CourseListResponse resp = new CourseListResponse(obj);

        if (resp.success) {
            JSONObject data = CourseListResponse.getData(obj);
            if (data != null) {
                CourseDetail course = CourseDetail.parse(data);
                resp.courses.add(course);
            }
        }

        return resp;
    }
}
