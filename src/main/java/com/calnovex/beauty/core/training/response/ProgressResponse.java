package com.calnovex.beauty.core.training.response;

import com.calnovex.beauty.core.net.PagedResponse;
import com.calnovex.beauty.core.training.model.CourseProgress;

import org.json.JSONObject;

/**
 * charmValue and progress keep their defaults after this constructor.
 */
public class ProgressResponse extends PagedResponse {
    public int charmValue;
    public CourseProgress progress;
    public ProgressResponse(JSONObject jsonObject) {
        super(jsonObject);
    }
}
