/*
 * Returns the response body decoded as text, or null when the body is null.
 */
package com.android.util.response;

/**
 * 返回字符串数据
 *
 */
public class StringResponseParser implements ResponseParser {

    @Override
    public Object parse(NetResponse response) throws Exception {
        return response.getText();
    }
}
