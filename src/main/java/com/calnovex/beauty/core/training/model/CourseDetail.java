/*
 * Holds one course's details parsed from a server JSON object, with its tags, trainings, progress
 * and schedule. parse reads scalar fields with the org.json opt getters, so an absent key gives 0
 * or an empty string instead of throwing. Nested parts are handed to LabelEntity.fromJson,
 * Training.parse, CourseProgress.parse and TrainingSchedule.parse. Lists start empty and stay
 * empty when their array key is absent, and progress stays null without a progress object. Any
 * exception inside parse makes it return null rather than a partly filled object.
 */
package com.calnovex.beauty.core.training.model;

import com.calnovex.beauty.core.entity.LabelEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseDetail {
    public int courseId;
    public String title;
    public String introduction;
    public String coverUrl;
    public int participantsNum;//参与人数
    public List<LabelEntity> tags = new ArrayList<LabelEntity>();
    public int totalCharmValue;
    public int totalTrainingNum;
    public List<Training> trainings = new ArrayList<Training>();
    public int cycle;
    public CourseProgress progress;
    public List<TrainingSchedule> schedules = new ArrayList<TrainingSchedule>();

    public static CourseDetail parse(JSONObject jsonObject){
        try {
            CourseDetail courseDetail = new CourseDetail();
            // The id is read from the key "id", not "courseId".
            courseDetail.courseId = jsonObject.optInt("id");
            courseDetail.title = jsonObject.optString("title");
            courseDetail.introduction = jsonObject.optString("introduction");
            courseDetail.coverUrl = jsonObject.optString("coverUrl");
            courseDetail.participantsNum = jsonObject.optInt("participantsNum");
            JSONArray tagArray = jsonObject.optJSONArray("tagArray");
            if (tagArray != null && tagArray.length() > 0) {
                for (int j = 0; j < tagArray.length(); j++) {
                    JSONObject tagJson = tagArray.optJSONObject(j);
                    courseDetail.tags.add(LabelEntity.fromJson(tagJson));
                }
            }
            courseDetail.totalCharmValue = jsonObject.optInt("totalCharmValue");
            courseDetail.totalTrainingNum = jsonObject.optInt("totalTrainingNum");
            JSONArray trainingArray = jsonObject.optJSONArray("trainingArray");
            if (trainingArray != null && trainingArray.length() > 0) {
                for (int j = 0; j < trainingArray.length(); j++) {
                    JSONObject trainingJson = trainingArray.optJSONObject(j);
                    // Training.parse returns null when it fails, and that null is added as is, so
                    // entries in trainings can be null.
                    courseDetail.trainings.add(Training.parse(trainingJson));
                }
            }
            courseDetail.cycle = jsonObject.optInt("cycle");
            JSONObject progressJson = jsonObject.optJSONObject("progress");
            if (progressJson != null) {
                courseDetail.progress = CourseProgress.parse(progressJson);
            }
            // The JSON key is the singular "schedule". Each entry becomes a TrainingSchedule that
            // pairs a training with its days.
            JSONArray scheduleArray = jsonObject.optJSONArray("schedule");
            if (scheduleArray != null && scheduleArray.length() > 0) {
                for (int j = 0; j < scheduleArray.length(); j++) {
                    JSONObject scheduleJson = scheduleArray.optJSONObject(j);
                    courseDetail.schedules.add(TrainingSchedule.parse(scheduleJson));
                }
            }
            return courseDetail;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
