/*
 * Pairs one training with its scheduled days, parsing them through Training.parse and
 * ScheduleDay.parse. training stays null without a "training" object, and days stays empty without
 * a "days" array. Any exception makes parse return null.
 */
package com.calnovex.beauty.core.training.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrainingSchedule {
    public Training training;
    public List<ScheduleDay> days = new ArrayList<ScheduleDay>();
    public static TrainingSchedule parse(JSONObject jsonObject){
        try {
            TrainingSchedule schedule = new TrainingSchedule();
            JSONObject trainingJson = jsonObject.optJSONObject("training");
            if (trainingJson != null) {
                schedule.training = Training.parse(trainingJson);
            }
            JSONArray dayArray = jsonObject.optJSONArray("days");
            if (dayArray != null && dayArray.length() > 0) {
                for (int j = 0; j < dayArray.length(); j++) {
                    JSONObject dayJson = dayArray.optJSONObject(j);
                    // A day whose parse fails is added as a null element.
                    schedule.days.add(ScheduleDay.parse(dayJson));
                }
            }
            return schedule;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
