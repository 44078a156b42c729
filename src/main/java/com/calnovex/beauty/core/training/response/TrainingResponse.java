/*
 * Response type adding a training field, which this constructor leaves unset after passing the
 * JSON to PagedResponse.
 */
package com.calnovex.beauty.core.training.response;

import com.calnovex.beauty.core.net.PagedResponse;
import com.calnovex.beauty.core.training.model.Training;

import org.json.JSONObject;

public class TrainingResponse extends PagedResponse {
    public Training training;

    public TrainingResponse(JSONObject jsonObject) {
        super(jsonObject);
    }
}
