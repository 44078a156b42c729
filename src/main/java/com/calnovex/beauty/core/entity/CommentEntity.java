/*
 * Represents a comment with its author, an optional referenced user, replies and a plan id, built
 * from JSON by two factories. fromJson reads the flat fields. fromJsonWithReplies reads the same
 * fields and also turns each element of replyArray into a reply through fromJson, so replies are
 * one level deep and their own replies lists stay empty.
 */
package com.calnovex.beauty.core.entity;

import com.android.util.close.ModelItem;
import com.calnovex.beauty.core.api.user.model.UserInfo;
import com.calnovex.beauty.core.api.user.parser.UserJson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论实例
 * 
 * 
 */
public class CommentEntity implements ModelItem, Serializable {
    public int id;
    public int infoId;
    public String content;
    public UserInfo user;
    public long publicTime;
    public UserInfo referenceUser;
    public List<CommentEntity> replies = new ArrayList<CommentEntity>();
    public int planId;

    @Override
    public Object parseJson(String value) throws JSONException {
        return parse(value);
    }

    public CommentEntity parse(String str) {
        return null;
    }

    @Override
    public String getUid() {
        return null;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public String getModel() {
        return null;
    }

    @Override
    public String getValue() {
        return null;
    }

    public static CommentEntity fromJson(JSONObject json) {
        CommentEntity comment = new CommentEntity();
        comment.id = json.optInt("id");
        comment.infoId = json.optInt("infoId");
        comment.content = json.optString("content");
        // publicTime is multiplied by 1000 on parse, so 1500000000 becomes 1500000000000; the long
        // literal keeps the product in long range.
        comment.publicTime = json.optLong("publicTime") * 1000L;

        JSONObject userObj = json.optJSONObject("user");
        // user and referenceUser stay null when the key is absent or does not hold an object.
        if (userObj != null) {
            comment.user = UserJson.fromJsonObject(userObj);
        }

        JSONObject refUserObj = json.optJSONObject("referenceUser");
        if (refUserObj != null) {
            comment.referenceUser = UserJson.fromJsonObject(refUserObj);
        }

        // planId keeps its default of 0 when the key is absent.
        if (json.has("planId")) {
            comment.planId = json.optInt("planId");
        }

        return comment;
    }

    public static CommentEntity fromJsonWithReplies(JSONObject json) {
        CommentEntity comment = new CommentEntity();
        comment.id = json.optInt("id");
        comment.infoId = json.optInt("infoId");
        comment.content = json.optString("content");
        comment.publicTime = json.optLong("publicTime") * 1000L;

        JSONObject userObj = json.optJSONObject("user");
        if (userObj != null) {
            comment.user = UserJson.fromJsonObject(userObj);
        }

        JSONObject refUserObj = json.optJSONObject("referenceUser");
        if (refUserObj != null) {
            comment.referenceUser = UserJson.fromJsonObject(refUserObj);
        }


        // A missing replyArray leaves replies as the empty list created at construction.
        JSONArray replyArray = json.optJSONArray("replyArray");
        if (replyArray != null) {
            for (int i = 0; i < replyArray.length(); i++) {
                JSONObject infoObj = replyArray.optJSONObject(i);
                // Replies use fromJson, not this method, which stops the nesting after one level.
                CommentEntity reply = fromJson(infoObj);
                comment.replies.add(reply);
            }
        }

        if (json.has("planId")) {
            comment.planId = json.optInt("planId");
        }

        return comment;
    }
}
