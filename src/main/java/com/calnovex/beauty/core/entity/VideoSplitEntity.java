/*
 * Holds one video segment with its skip time, step picture and step name, read from JSON. clone
 * returns a field copy, which is complete because the fields are primitives or Strings.
 */
package com.calnovex.beauty.core.entity;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 视频分块实体类
 *
 */
public class VideoSplitEntity implements Serializable, Cloneable {

    public int id;
    public long skipTime;
    public String stepPic;
    public String stepName;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.deepCopy();
    }

    public VideoSplitEntity deepCopy() throws CloneNotSupportedException {
        return (VideoSplitEntity) super.clone();
    }

    public static VideoSplitEntity fromJson(JSONObject json) throws Exception {
        VideoSplitEntity videoSplitEntity = new VideoSplitEntity();
        videoSplitEntity.id = json.optInt("id");
        // skipTime is multiplied by 1000 when read, so 45 becomes 45000; a missing key gives 0.
        videoSplitEntity.skipTime = json.optInt("skipTime") * 1000;
        videoSplitEntity.stepPic = json.optString("stepPic");
        videoSplitEntity.stepName = json.optString("stepName");
        return videoSplitEntity;
    }


    @Override
    public String toString() {
        // The label reads VideoSplit rather than the class name.
        return "VideoSplit{" +
                "id=" + id +
                ", skipTime=" + skipTime +
                ", stepPic='" + stepPic + '\'' +
                ", stepName='" + stepName + '\'' +
                '}';
    }
}
