/*
 * Holds one article with its publisher, products, tags, subject and video segments, and offers two
 * ways to duplicate it. deepCopy, which clone also uses, builds a copy whose nested objects and
 * lists are new. copyFields instead copies every field from one existing instance into another by
 * reference, so both then share the same lists and nested objects.
 */
package com.calnovex.beauty.core.entity;

import com.calnovex.beauty.core.api.user.model.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 文章数据模型
 */
public class BeautyEntity implements Serializable, Cloneable{
    public int id;
    public String title;
    public String shortTitle;
    public String coverUrl;
    public String contentH5;
    public String videoUrl;
    public int viewCount;
    public int commentCount;
    public long publicTime;
    public UserInfo publisher;
    /**
     * The lists start empty rather than null, but deepCopy still checks for null because these
     * public fields can be reassigned.
     */
    public List<ProductEntity> product = new ArrayList<ProductEntity>();
    public List<LabelEntity> tagArray = new ArrayList<LabelEntity>();
    public int infoType;
    public boolean  isCollected;
    public List< VideoSplitEntity> splitVideoArray=new ArrayList< VideoSplitEntity>();
    public SubjectEntity belongedSubject;
    public int relativeInfoCount;
    public String contentUrl;


    /**
     * Delegates to deepCopy, so callers of clone get nested copies rather than the shared
     * references that Object.clone leaves.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.deepCopy();
    }

    @Override
    public String toString() {
        return "BeautyEntity{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", shortTitle='" + shortTitle + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", contentH5='" + contentH5 + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", viewCount=" + viewCount +
                ", commentCount=" + commentCount +
                ", publicTime=" + publicTime +
                ", publisher=" + publisher +
                ", product=" + product +
                ", tagArray=" + tagArray +
                ", infoType=" + infoType +
                ", belongedSubject=" + belongedSubject +
                ", splitVideoArray=" + splitVideoArray +
                ", relativeInfoCount=" + relativeInfoCount +
                ", contentUrl='" + contentUrl + '\'' +
                ", isCollected=" + isCollected +
                '}';
    }

    public BeautyEntity deepCopy() throws CloneNotSupportedException {
        // super.clone copies primitives, Strings and all references. The steps below then replace
        // the mutable parts, so the copy shares no list or nested entity with this one.
        BeautyEntity newEntity = (BeautyEntity) super.clone();
        if (publisher != null) {
            // UserInfo is duplicated through its own copy method; a null publisher stays null from
            // the field-by-field clone.
            newEntity.publisher = publisher.copy();
        }


        if (product != null) {
            // Each product is cloned into a new list, so adding to or editing the copy's products
            // leaves the original untouched.
            ArrayList<ProductEntity> newArray = new ArrayList<>();
            for (ProductEntity entity : product) {
                newArray.add(entity.deepCopy());
            }
            newEntity.product = newArray;
        }

        if (tagArray != null) {
            ArrayList<LabelEntity> newArray = new ArrayList<>();
            for (LabelEntity entity : tagArray) {
                newArray.add(entity.deepCopy());
            }
            newEntity.tagArray = newArray;
        }

        if (belongedSubject != null) {
            newEntity.belongedSubject = belongedSubject.deepCopy();
        }
        if (splitVideoArray != null) {
            List<VideoSplitEntity> videoSplitEntities = new ArrayList<VideoSplitEntity>();

            for (VideoSplitEntity videoSplitEntity : splitVideoArray) {
                videoSplitEntities.add(videoSplitEntity.deepCopy());
            }
            newEntity.splitVideoArray = videoSplitEntities;
        }
        return newEntity;
    }


    /**
     * Does nothing when either argument is null. Unlike deepCopy, this assigns references, so
     * later changes to a list or nested object through one entity show up in the other.
     */
    public static void copyFields(BeautyEntity oldEntity, BeautyEntity newEntity) {
        if (oldEntity == null || newEntity == null) {
            return;
        }

        newEntity.id = oldEntity.id;
        newEntity.title = oldEntity.title;
        newEntity.shortTitle = oldEntity.shortTitle;
        newEntity.coverUrl = oldEntity.coverUrl;
        newEntity.contentH5 = oldEntity.contentH5;
        newEntity.videoUrl = oldEntity.videoUrl;
        newEntity.viewCount = oldEntity.viewCount;
        newEntity.commentCount = oldEntity.commentCount;
        newEntity.publicTime = oldEntity.publicTime;
        newEntity.publisher = oldEntity.publisher;
        newEntity.product = oldEntity.product;
        newEntity.tagArray = oldEntity.tagArray;
        newEntity.infoType = oldEntity.infoType;
        newEntity.isCollected = oldEntity.isCollected;
        newEntity.splitVideoArray = oldEntity.splitVideoArray;
        newEntity.belongedSubject = oldEntity.belongedSubject;
        newEntity.relativeInfoCount = oldEntity.relativeInfoCount;
        newEntity.contentUrl = oldEntity.contentUrl;
    }
}
