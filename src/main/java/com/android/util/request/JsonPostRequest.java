/*
 * Builds a POST request whose body is a JSON string, sent as UTF-8 under a JSON content type. It
 * reuses the base request's optional encryption, and falls back to the base class's form-encoded
 * parameters when no body was set.
 */
package com.android.util.request;

import com.android.util.net.listener.RequestListener;
import com.android.util.response.ResponseParser;

import org.json.JSONObject;

/**
 * 用于发送带JSON格式数据的POST请求
 *
 */
public class JsonPostRequest extends NetRequest {

    private static final String charset = "UTF-8";
    private static final String contentType = String.format("application/json; charset=%s", charset);
    private String body;

    public JsonPostRequest(String path, ResponseParser responseParser) {
        super(path, responseParser);
    }

    public JsonPostRequest(String path, RequestListener callback, ResponseParser responseParser) {
        super(path, callback, responseParser);
    }

    public JsonPostRequest(String path, String json, RequestListener callback, ResponseParser responseParser) {
        super(path, callback, responseParser);
        setBody(json);
    }

    public void setBody(String body) {
        this.body = body;
        logData = this.body;
        // Setting any body forces POST, which is also the only method for which encrypt changes
        // the bytes.
        setMethod(HttpMethod.POST);
    }

    public void setBody(JSONObject jsonObject) {
        // A null object keeps any earlier body, yet the method still becomes POST.
        if (jsonObject != null) {
            body = jsonObject.toString();
            logData = body;
        }
        setMethod(HttpMethod.POST);
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public byte[] getBody() throws Exception {
        // JSON格式请求的编码方法
        return encrypt(body == null ? super.getBody() : body.getBytes(charset));
    }

}
