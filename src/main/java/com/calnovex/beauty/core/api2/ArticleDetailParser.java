/*
 * Parses a single-article reply into an ArticleListResponse whose articles list holds at most that
 * one article, so detail and list replies share one type.
 */
package com.calnovex.beauty.core.api2;

import com.android.util.response.JsonObjectParser;
import com.calnovex.beauty.core.entity.BeautyEntity;
import com.calnovex.beauty.core.content.parse.ArticleListParser;
import com.calnovex.beauty.core.api.response.ArticleListResponse;

import org.json.JSONObject;

final class ArticleDetailParser extends JsonObjectParser {

    @Override
    public Object parseJsonObject(JSONObject json) throws Exception {
        ArticleListResponse response = new ArticleListResponse(json);
        // An unsuccessful reply is returned with no article added.
        if (response.success) {
                JSONObject data = ArticleListResponse.getData(json);
                // A missing data object also leaves the list empty, and the response is still
                // returned.
                if (data != null) {
                    BeautyEntity info = ArticleListParser.parseArticle(data);
                    // An id of 0 is taken to mean no article, leaving articles empty for
                    // getInfoDetail callers.
                    if (info.id != 0) {
                        response.articles.add(info);
                    }
                }
        }
        return response;
    }
}
