/*
 * Parses the response text as a JSON object and returns whatever the subclass's parseJsonObject
 * makes of it; null or empty text throws NullPointerException, malformed text a JSONException.
 */
package com.android.util.response;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 响应字符串数据是json对象的数据解析器
 *
 */
public abstract class JsonObjectParser implements ResponseParser {

    public abstract Object parseJsonObject(JSONObject jsonObj) throws Exception;

    @Override
    public Object parse(NetResponse response) throws Exception {
        String text = response.getText();
        if (!TextUtils.isEmpty(text)) {
            JSONObject jsonObj = new JSONObject(text);
            return parseJsonObject(jsonObj);
        } else {
            throw new NullPointerException("response data===null");
        }
    }
}
