/*
 * Represents a homepage banner or activity entry, built from JSON by fromJson and stored as a
 * string through the ModelItem contract. getValue writes the same keys that fromJson reads, so
 * parse(getValue()) rebuilds the same field values. The type field picks the cache model in
 * getModel, and getKey joins that model with title and pic.
 */
package com.calnovex.beauty.core.entity;

import com.android.util.close.ModelItem;
import com.calnovex.beauty.core.net.CacheKey;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页banner/活动
 */
public class BannerEntity implements ModelItem<BannerEntity> {
    public int id;

    public String pic;

    public String link;

    public String title;

    public String desc;

    public int jumpMode;

    /**
     * 资讯id
     */
    public int infoId;

    /**
     * 类型：0 普通 , 1 活动
     */
    public int type;

    /**
     * Returns null instead of throwing when str is not valid JSON, after printing the stack trace.
     */
    public BannerEntity parse(String str) {
        BannerEntity bannerEntity = null;
        try {
            bannerEntity = BannerEntity.fromJson(new JSONObject(str));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bannerEntity;
    }

    /**
     * Missing keys fall back to optInt's 0 and optString's empty string, so a sparse object still
     * yields a filled-in entity.
     */
    public static BannerEntity fromJson(JSONObject json) {
        BannerEntity bannerEntity = new BannerEntity();
        bannerEntity.id = json.optInt("id");
        bannerEntity.pic = json.optString("pic");
        bannerEntity.link = json.optString("link");
        bannerEntity.title = json.optString("title");
        bannerEntity.desc = json.optString("desc");
        bannerEntity.jumpMode = json.optInt("jumpMode");
        bannerEntity.infoId = json.optInt("infoId");
        bannerEntity.type = json.optInt("type");
        return bannerEntity;
    }

    @Override
    public String toString() {
        return "BannerEntity{" +
                "id=" + id +
                ", pic='" + pic + '\'' +
                ", link='" + link + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", jumpMode=" + jumpMode +
                ", infoId=" + infoId +
                ", type=" + type +
                '}';
    }

    @Override
    public BannerEntity parseJson(String value) throws JSONException {
        return parse(value);
    }

    @Override
    public String getUid() {
        return "";
    }

    @Override
    public String getKey() {
        // For example, a type 1 entry titled Spring with pic a.png gets the activities model key
        // followed by |Spring|a.png.
        return getModel() + "|" + title + "|" + pic;
    }

    @Override
    public String getModel() {
        String str = CacheKey.HOMEPAGE_BANNER.key;
        // Only type 1 selects the activities key; 0 and any other value map to the banner key.
        if (type == 1) {
            str = CacheKey.HOMPAGE_ACTIVITYS.key;
        } else {
            str = CacheKey.HOMEPAGE_BANNER.key;
        }
        return str;
    }

    @Override
    public String getValue() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("link", link);
            json.put("title", title);
            json.put("desc", desc);
            json.put("pic", pic);
            json.put("jumpMode", jumpMode);
            json.put("infoId", infoId);
            json.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
