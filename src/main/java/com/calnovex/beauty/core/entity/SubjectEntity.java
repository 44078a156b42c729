/*
 * Holds a subject's id, title and picture read from JSON. clone and deepCopy both return a field
 * copy, which is complete because all fields are primitives or Strings.
 */
package com.calnovex.beauty.core.entity;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 专题详情实体类
 */
public class SubjectEntity implements Serializable, Cloneable {

    public int id;
    public String title;
    public String pic;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.deepCopy();
    }


    /**
     * Missing keys give 0 or an empty string rather than an error.
     */
    public static SubjectEntity fromJson(JSONObject json) throws Exception {
        SubjectEntity subjectEntity = new SubjectEntity();
        subjectEntity.id = json.optInt("id");
        subjectEntity.title = json.optString("title");
        subjectEntity.pic = json.optString("pic");
        return subjectEntity;
    }

    public SubjectEntity deepCopy() throws CloneNotSupportedException {
        return (SubjectEntity) super.clone();
    }
}
