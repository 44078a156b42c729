/*
 * Wraps a finished HTTP response as status, raw body bytes, headers and a cached flag, and decodes
 * the body into text on demand using the charset named in the headers.
 */
package com.android.util.response;

import com.android.util.net.NetLog;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.Map;

public class NetResponse {

    public final int statusCode;

    public final byte[] body;

    public final Map<String, String> headers;

    public final boolean cached;

    public String charset = "UTF-8";

    public NetResponse(int statusCode, byte[] body, Map<String, String> headers, boolean cached) {
        this.statusCode = statusCode;
        this.body = body;
        this.headers = headers;
        this.cached = cached;
        // 从消息头中获取字符集编码
        if (headers != null && !headers.isEmpty()) {
            // The charset comes from Content-Type when headers exist and otherwise stays UTF-8;
            // since the field is public and mutable, it can be replaced before getText runs.
            charset = ResponseUtils.getCharset(headers);
        }
    }

    public NetResponse(byte[] data) {
        // A response built from bytes alone is treated as a fresh 200 with no headers.
        this(HttpURLConnection.HTTP_OK, data, Collections.<String, String>emptyMap(), false);
    }

    public NetResponse(byte[] data, Map<String, String> headers) {
        this(HttpURLConnection.HTTP_OK, data, headers, false);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getText() {
        String data = null;
        if (body != null) {
            try{
                // 使用指定的字符编码将字节数组转为字符串
                data = new String(body, charset);
            }catch (UnsupportedEncodingException ex){
                // An unknown charset falls back to the platform default rather than failing.
                data = new String(body);
            }

            NetLog.log(data);
        }
        return data;
    }


}
