/*
 * Parses a course's progress counters (continuous, total and remaining days) plus id and status
 * from JSON. optInt turns an absent or unconvertible key into 0, and parse returns null if any
 * exception occurs.
 */
package com.calnovex.beauty.core.training.model;

import org.json.JSONObject;

public class CourseProgress {
    public int id;
    public int continuousDays;//持续天数
    public int totalDays; //总天数
    public int remainDays;//剩余天数
    public int status;

    public static CourseProgress parse(JSONObject jsonObject){
        try {
            CourseProgress progress = new CourseProgress();
            progress.id = jsonObject.optInt("id");
            progress.continuousDays = jsonObject.optInt("continuousDays");
            progress.totalDays = jsonObject.optInt("totalDays");
            progress.remainDays = jsonObject.optInt("remainDays");
            progress.status = jsonObject.optInt("status");
            return progress;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
