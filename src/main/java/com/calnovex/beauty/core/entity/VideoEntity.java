/*
 * Holds a video's address, duration and split segments, all read from JSON in one step by
 * fromJson.
 */
package com.calnovex.beauty.core.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 视频资源实体类。
 *
 */
public class VideoEntity implements Serializable {

    /**
     * 视频 url。
     */
    public String url;

    /**
     * 视频时长。
     */
    public int duration;

    /**
     * 视频分块数组。
     */
    public List<VideoSplitEntity> splitVideos = new ArrayList<VideoSplitEntity>();


    public static VideoEntity fromJson(JSONObject json){
        VideoEntity videoEntity;
        try {
            videoEntity = new VideoEntity();
            videoEntity.url = json.optString("videoUrl");
            videoEntity.duration = json.optInt("duration");
            // Each element becomes a VideoSplitEntity in array order; a missing or empty array
            // leaves splitVideos empty.
            JSONArray splitVideos = json.optJSONArray("splitVideoArray");
            if (splitVideos != null && splitVideos.length() > 0) {
                for (int i = 0; i < splitVideos.length(); i++) {
                    JSONObject infoObj = splitVideos.optJSONObject(i);
                    videoEntity.splitVideos.add(VideoSplitEntity.fromJson(infoObj));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including one from a single segment, discards the whole entity and
            // returns null rather than a partial result.
            videoEntity = null;
        }
        return videoEntity;
    }

}
