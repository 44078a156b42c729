/*
 * Parses a JSON reply into a TrainingResponse, converting its data object with Training.parse once
 * the constructor reports success. Exceptions from Training.parse are not caught here and leave
 * parseJsonObject through its throws clause.
 */
package com.calnovex.beauty.core.training.api;

import com.android.util.response.JsonObjectParser;
import com.calnovex.beauty.core.training.model.Training;
import com.calnovex.beauty.core.training.response.TrainingResponse;

import org.json.JSONObject;

/**
 * Sets training from the data object. training keeps its default when the reply failed or has no
 * data.
 */
final class PracticeInfoParser extends JsonObjectParser {

    @Override
    public Object parseJsonObject(JSONObject obj) throws Exception {
        TrainingResponse resp = new TrainingResponse(obj);

        if (resp.success) {
            JSONObject data = TrainingResponse.getData(obj);
            if (data != null) {
                resp.training = Training.parse(data);
            }
        }

        return resp;
    }
}
