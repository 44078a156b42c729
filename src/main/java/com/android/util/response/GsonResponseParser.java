/*
 * Turns the response text into an instance of the given class using a Gson created per parser;
 * null or empty text throws NullPointerException instead of returning null.
 */
package com.android.util.response;

import android.text.TextUtils;

import com.google.gson.Gson;

public class GsonResponseParser<T> implements ResponseParser {

    private final Gson gson;
    private final Class<T> type;

    public GsonResponseParser(Class<T> type) {
        this.gson = new Gson();
        this.type = type;
    }

    @Override
    public Object parse(NetResponse response) throws Exception {
        String text = response.getText();
        if (!TextUtils.isEmpty(text)) {
            return gson.fromJson(text, type);
        } else {
            throw new NullPointerException("response data===null");
        }
    }
}
