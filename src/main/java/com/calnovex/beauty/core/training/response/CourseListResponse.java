/*
 * Response filled by the course parsers: the PagedResponse constructor reads the JSON it is given,
 * and the parsers then append CourseDetail objects to the public courses list.
 */
package com.calnovex.beauty.core.training.response;

import com.calnovex.beauty.core.net.PagedResponse;
import com.calnovex.beauty.core.training.model.CourseDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * courses starts empty and is not filled by this constructor.
 */
public class CourseListResponse extends PagedResponse {
    public List<CourseDetail> courses = new ArrayList<CourseDetail>();

    public CourseListResponse(JSONObject jsonObject) {
        super(jsonObject);
    }
}
