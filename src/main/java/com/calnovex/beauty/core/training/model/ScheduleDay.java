/*
 * Parses one schedule entry: a long date read with optLong and a notification string. They default
 * to 0 and an empty string when absent, and parse returns null on exception.
 */
package com.calnovex.beauty.core.training.model;

import org.json.JSONObject;

public class ScheduleDay {
    public long date;
    public String notification;

    public static ScheduleDay parse(JSONObject jsonObject){
        try {
            ScheduleDay scheduleDay = new ScheduleDay();
            scheduleDay.date = jsonObject.optLong("date");
            scheduleDay.notification = jsonObject.optString("notification");
            return scheduleDay;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
