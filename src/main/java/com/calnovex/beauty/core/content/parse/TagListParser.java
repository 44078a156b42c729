/*
 * Parses a tag list reply for one tag type and stores the result locally. The type comes from the
 * constructor and is written into every tag's JSON before LabelEntity.fromJsonWithSubTags reads
 * it. On success, the parsed tags and the reply's version are then handed to BeautyApi's tag cache
 * and label version store for that same type.
 */
package com.calnovex.beauty.core.content.parse;

import com.android.util.response.JsonObjectParser;
import com.calnovex.beauty.core.api2.BeautyApi;
import com.calnovex.beauty.core.entity.LabelEntity;
import com.calnovex.beauty.core.api.response.TagListResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class TagListParser extends JsonObjectParser {

    /**
     * This is fixed per parser instance, so parsing a different tag type needs a new
     * TagListParser.
     */
    private int tagType;

    public TagListParser(int type) {
        tagType = type;
    }

    @Override
    public Object parseJsonObject(JSONObject obj) throws Exception {
        TagListResponse resp = new TagListResponse(obj);

        if (resp.success) {
            JSONArray list = TagListResponse.getList(obj);
            if (list != null && list.length() > 0) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject json = list.optJSONObject(i);
                    // 标签类型写入每个标签的数据中
                    json.put("tagListType", tagType);
                    // The put above changes the reply's own JSON object, so the type is visible to
                    // fromJsonWithSubTags and to anything that reads this object later.
                    resp.tags.add(LabelEntity.fromJsonWithSubTags(json));
                }
            }

            // The version sits in the data object, separate from the list. Without that object,
            // version stays 0 and 0 is what gets saved.
            JSONObject versionObj = TagListResponse.getData(obj);
            if (versionObj != null) {
                resp.version = versionObj.optInt("version");
            }

            // Saving happens only on success, so a failed reply never overwrites the cache. A
            // successful reply with no tags still saves an empty list.
            BeautyApi.saveTagCache(tagType, resp.tags);
            BeautyApi.saveLabelVersion(tagType, resp.version);
        }

        return resp;
    }
}
