/*
 * Represents a tag that may hold one level of sub-tags, stored as a JSON string through the
 * ModelItem contract. fromJsonWithSubTags reads a tag and its subTagArray, getValue writes the tag
 * and its direct sub-tags back under the same keys, and parse reverses getValue. tagListType picks
 * the cache model, and deepCopy, which clone uses, copies the whole sub-tag tree.
 */
package com.calnovex.beauty.core.entity;

import com.android.util.close.ModelItem;
import com.calnovex.beauty.core.net.CacheKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页标签
 */
public class LabelEntity implements ModelItem<LabelEntity>, Serializable, Cloneable {
    public int id;
    public String name;
    public String pic;
    public int tagListType;
    public List<LabelEntity> subTagArray = new ArrayList<LabelEntity>();

    @Override
    public LabelEntity parseJson(String value) throws JSONException {
        return parse(value);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.deepCopy();
    }

    public LabelEntity parse(String str) {
        LabelEntity labelEntity = null;
        try {
            // Returns null when str is not valid JSON, after printing the stack trace.
            labelEntity = LabelEntity.fromJsonWithSubTags(new JSONObject(str));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return labelEntity;
    }

    public static LabelEntity fromJsonWithSubTags(JSONObject json) throws JSONException {
        LabelEntity labelEntity = fromJson(json);
        // Sub-tags are read with fromJson, so their own subTagArray stays empty; any nesting below
        // one level is dropped on parse.
        if (json.has("subTagArray")) {
            JSONArray subTagArray = json.optJSONArray("subTagArray");
            if (subTagArray != null && subTagArray.length() > 0) {
                for (int i = 0; i < subTagArray.length(); i++) {
                    JSONObject infoObj = subTagArray.optJSONObject(i);
                    labelEntity.subTagArray.add(fromJson(infoObj));
                }
            }
        }
        return labelEntity;
    }

    /**
     * Reads only the flat fields and leaves subTagArray as the empty list from construction.
     */
    public static LabelEntity fromJson(JSONObject json) throws JSONException {
        LabelEntity labelEntity = new LabelEntity();
        labelEntity.id = json.optInt("id");
        labelEntity.name = json.optString("name");
        labelEntity.pic = json.optString("pic");
        labelEntity.tagListType = json.optInt("tagListType");
        return labelEntity;
    }

    public LabelEntity deepCopy() throws CloneNotSupportedException {
        LabelEntity newEntity = (LabelEntity) super.clone();
        // The list taken from the shallow clone is still the original's, so it is rebuilt from
        // recursively copied elements to keep the copy independent.
        List<LabelEntity> oldArray = newEntity.subTagArray;
        if (oldArray != null) {
            ArrayList<LabelEntity> newArray = new ArrayList<LabelEntity>();
            for (int i = 0; i < oldArray.size(); i++) {
                newArray.add(oldArray.get(i).deepCopy());
            }
            newEntity.subTagArray = newArray;
        }
        return newEntity;
    }

    @Override
    public String getUid() {
        return "";
    }

    @Override
    public String getKey() {
        // For example, a tag with id 12 and tagListType 2 gets the hot-tags model key followed by
        // |12.
        return getModel() + "|" + id;
    }

    @Override
    public String getModel() {
        String str = CacheKey.TAGS_HOMEPAGE.key;
        // tagListType 1 selects the sort key and 2 the hot key; 0 and any other value keep the
        // homepage key.
        if (tagListType == 1) {
            str = CacheKey.TAGS_SORT.key;
        } else if (tagListType == 2) {
            str = CacheKey.TAGS_HOT.key;
        }
        return str;
    }

    @Override
    public String getValue() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("name", name);
            json.put("pic", pic);
            json.put("tagListType", tagListType);

            // Sub-tags are written without their own subTagArray, matching the single level that
            // fromJsonWithSubTags reads back.
            if (subTagArray != null & !subTagArray.isEmpty()) {
                JSONObject subJson;
                JSONArray array = new JSONArray();
                for (int i = 0; i < subTagArray.size(); i++) {
                    subJson = new JSONObject();
                    LabelEntity entity = subTagArray.get(i);
                    subJson.put("id", entity.id);
                    subJson.put("name", entity.name);
                    subJson.put("pic", entity.pic);

                    subJson.put("tagListType", entity.tagListType);
                    array.put(subJson);
                }
                // The key is left out when there are no sub-tags, and parsing then leaves
                // subTagArray empty.
                json.put("subTagArray", array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public String toString() {
        return "LabelEntity{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", pic='" + pic + '\'' +
                ", tagListType=" + tagListType +
                ", subTagArray=" + subTagArray +
                '}';
    }
}
