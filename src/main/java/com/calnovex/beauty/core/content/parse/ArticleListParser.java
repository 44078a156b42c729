/*
 * Turns an article list reply into an ArticleListResponse. parseJsonObject checks the common
 * success flag and reads the reply's list. It passes each element to parseArticle, which copies
 * scalar fields and builds the nested publisher, products, tags, subject and split videos into one
 * BeautyEntity. parseArticle is public and static, so other parsers can reuse it for a single
 * article object.
 */
package com.calnovex.beauty.core.content.parse;

import com.android.util.response.JsonObjectParser;
import com.calnovex.beauty.core.entity.BeautyEntity;
import com.calnovex.beauty.core.entity.LabelEntity;
import com.calnovex.beauty.core.entity.ProductEntity;
import com.calnovex.beauty.core.entity.SubjectEntity;
import com.calnovex.beauty.core.entity.VideoSplitEntity;
import com.calnovex.beauty.core.api.response.ArticleListResponse;
import com.calnovex.beauty.core.api.user.parser.UserJson;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticleListParser extends JsonObjectParser {

    @Override
    public Object parseJsonObject(JSONObject obj) throws Exception {
        ArticleListResponse resp = new ArticleListResponse(obj);

        // When success is false, the articles list stays empty and only the common fields are set.
        if (resp.success) {
            JSONArray list = ArticleListResponse.getList(obj);
            if (list != null && list.length() > 0) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject json = list.optJSONObject(i);
                    // Articles are appended in the order the server sent them.
                    resp.articles.add(parseArticle(json));
                }
            }
        }

        return resp;
    }

    /**
     * Missing keys fall back to org.json defaults: 0 for optInt and optLong, and an empty string
     * for optString. A sparse article therefore yields a usable entity, not an exception.
     */
    public static BeautyEntity parseArticle(JSONObject json) {
        BeautyEntity info = new BeautyEntity();

        info.id = json.optInt("id");
        info.title = json.optString("title");
        info.shortTitle = json.optString("shortTitle");
        info.coverUrl = json.optString("coverUrl");
        info.contentH5 = json.optString("contentH5");
        info.videoUrl = json.optString("videoUrl");
        info.viewCount = json.optInt("viewCount");
        info.commentCount = json.optInt("commentCount");
        // 秒转毫秒
        info.publicTime = json.optLong("publicTime") * 1000;

        // The publisher is set only when the key holds an object. Otherwise the entity keeps
        // whatever value BeautyEntity gives it by default.
        JSONObject userData = json.optJSONObject("publisher");
        if (userData != null) {
            info.publisher = UserJson.fromJsonObject(userData);
        }

        JSONArray productArray = json.optJSONArray("product");
        if (productArray != null && productArray.length() > 0) {
            for (int i = 0; i < productArray.length(); i++) {
                JSONObject data = productArray.optJSONObject(i);
                info.product.add(ProductEntity.fromJson(data));
            }
        }

        JSONArray tags = json.optJSONArray("tagArray");
        if (tags != null && tags.length() > 0) {
            for (int i = 0; i < tags.length(); i++) {
                JSONObject data = tags.optJSONObject(i);
                // Tag labels are built inline from id, name and pic only, unlike TagListParser,
                // which uses LabelEntity.fromJsonWithSubTags.
                LabelEntity label = new LabelEntity();
                label.id = data.optInt("id");
                label.name = data.optString("name");
                label.pic = data.optString("pic");
                info.tagArray.add(label);
            }
        }

        info.infoType = json.optInt("infoType");
        JSONObject subject = json.optJSONObject("belongedSubject");
        if (subject != null) {
            // A subject that fails to parse is logged and skipped, so one bad nested object does
            // not lose the whole article.
            try {
                info.belongedSubject = SubjectEntity.fromJson(subject);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        JSONArray splitArray = json.optJSONArray("splitVideoArray");
        if (splitArray != null && splitArray.length() > 0) {
            for (int i = 0; i < splitArray.length(); i++) {
                JSONObject data = splitArray.optJSONObject(i);
                // Each split video is parsed inside its own try. A failing element is dropped, and
                // the remaining ones are still added in order.
                try {
                    info.splitVideoArray.add(VideoSplitEntity.fromJson(data));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        // These two fields are read last but do not depend on the nested parsing above.
        info.relativeInfoCount = json.optInt("relativeInfoCount");
        info.contentUrl = json.optString("contentUrl");

        return info;
    }
}
