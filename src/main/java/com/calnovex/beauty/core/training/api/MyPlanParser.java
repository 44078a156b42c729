/*
 * Parses a JSON reply into a CourseListResponse whose data object describes one course. After the
 * constructor reports success, CourseDetail.parse converts data and the result is appended, the
 * same steps PlanInfoParser takes.
 */
package com.calnovex.beauty.core.training.api;

import com.android.util.response.JsonObjectParser;
import com.calnovex.beauty.core.training.model.CourseDetail;
import com.calnovex.beauty.core.training.response.CourseListResponse;

import org.json.JSONObject;

/**
 * Puts one CourseDetail from data into courses. The list stays empty when the reply failed or has
 * no data.
 */
final class MyPlanParser extends JsonObjectParser {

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
