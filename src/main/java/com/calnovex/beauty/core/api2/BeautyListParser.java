/*
 * Turns a related-article list reply into an ArticleCountResponse: on success, each element of its
 * list array becomes an article in array order, and the total is read from data.relativeInfoCount.
 */
package com.calnovex.beauty.core.api2;

import com.android.util.response.JsonObjectParser;
import com.calnovex.beauty.core.content.parse.ArticleListParser;
import com.calnovex.beauty.core.api.response.ArticleCountResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 相关资讯列表解析器
 *
 */
final class BeautyListParser extends JsonObjectParser {

    @Override
    public Object parseJsonObject(JSONObject json) throws Exception {
        ArticleCountResponse response = new ArticleCountResponse(json);

        if (response.success) {
            JSONArray infoArray = ArticleCountResponse.getList(json);

            if (infoArray != null && infoArray.length() > 0) {
                for (int i = 0; i < infoArray.length(); i++) {
                    JSONObject infoObj = infoArray.optJSONObject(i);
                    response.articles.add(ArticleListParser.parseArticle(infoObj));
                }
            }

            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                // optInt gives 0 when relativeInfoCount is absent, so a successful reply without
                // it reports a total of 0.
                response.total = data.optInt("relativeInfoCount");
            }
        }

        return response;
    }

}
