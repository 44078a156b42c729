/*
 * Parses one training item from JSON: text and URL fields, a product list, a charm value, an
 * optional video, a training time, a reminder flag and a cycle description. Products come from
 * ProductEntity.fromJson. The video comes from VideoEntity.fromJson only when a "video" object
 * exists, and stays null otherwise. The same parse serves CourseDetail's trainings and each
 * TrainingSchedule's training, and it returns null on any exception.
 */
package com.calnovex.beauty.core.training.model;

import com.calnovex.beauty.core.entity.ProductEntity;
import com.calnovex.beauty.core.entity.VideoEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Training {
    public int id;
    public String title;
    public String introduction;
    public String coverUrl;
    public String contentUrl;
    public String contentH5;//内容h5
    public List<ProductEntity> products = new ArrayList<ProductEntity>();
    public int charmValue;
    public VideoEntity video;
    public long trainingTime;
    public int openRemind; //是否开启提醒
    public String cycleDes;

    public static Training parse(JSONObject jsonObject){
        try {
            Training training = new Training();
            training.id = jsonObject.optInt("id");
            training.title = jsonObject.optString("title");
            training.introduction = jsonObject.optString("introduction");
            training.coverUrl = jsonObject.optString("coverUrl");
            training.contentUrl = jsonObject.optString("contentUrl");
            training.contentH5 = jsonObject.optString("contentH5");
            // The key is the singular "product". An absent array leaves products empty, not null.
            JSONArray productArray = jsonObject.optJSONArray("product");
            if (productArray != null && productArray.length() > 0) {
                for (int j = 0; j < productArray.length(); j++) {
                    JSONObject productJson = productArray.optJSONObject(j);
                    training.products.add(ProductEntity.fromJson(productJson));
                }
            }
            training.charmValue = jsonObject.optInt("charmValue");
            JSONObject videoJson = jsonObject.optJSONObject("video");
            if (videoJson != null) {
                training.video = VideoEntity.fromJson(videoJson);
            }
            // trainingTime is read with optLong, so values beyond int range are kept; an absent
            // key gives 0.
            training.trainingTime = jsonObject.optLong("trainingTime");
            training.openRemind = jsonObject.optInt("openRemind");
            training.cycleDes = jsonObject.optString("cycleDes");
            return training;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
