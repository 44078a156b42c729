/*
 * Parses the response text as a JSON array and returns whatever the subclass's parseJsonArray
 * makes of it; null or empty text throws NullPointerException, malformed text a JSONException.
 */
package com.android.util.response;

import android.text.TextUtils;

import org.json.JSONArray;

/**
 * 响应字符串数据是JSON数组的数据解析器
 *
 */
public abstract class JsonArrayParser implements ResponseParser {

    public abstract Object parseJsonArray(JSONArray array) throws Exception;

    @Override
    public Object parse(NetResponse response) throws Exception {
        String text = response.getText();
        if (!TextUtils.isEmpty(text)) {
            JSONArray jsonArr = new JSONArray(text);
            return parseJsonArray(jsonArr);
        } else {
            throw new NullPointerException("response data===null");
        }
    }
}
