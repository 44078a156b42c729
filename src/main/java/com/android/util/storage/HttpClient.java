/*
 * Builds a multipart form from text fields and files, posts it with a new client from HttpUtil,
 * and hands back the body text.
 */
package com.android.util.storage;

import java.io.File;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.util.EntityUtils;

/**
 * Multipart POST: each param becomes a UTF-8 text part and each file a binary part named by its
 * key. Returns the reply body, or null on a non-200 status or any exception.
 */
public class HttpClient {

    public String request(String url, Map<String, String> params, Map<String, File> files) {
        HttpPost post = new HttpPost(url);
        try {
            MultipartEntityBuilder builder = MultipartEntityBuilder.create()
                    .setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
            // Text parts are encoded with HttpUtil.CHARSET, the same charset used to decode the
            // reply.
            ContentType text = ContentType.create("text/plain", HttpUtil.CHARSET);
            // Null maps are allowed and add no parts; when both are null the form is empty.
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    builder.addTextBody(param.getKey(), param.getValue(), text);
                }
            }
            if (files != null) {
                for (Map.Entry<String, File> file : files.entrySet()) {
                    // Each file is sent as octet-stream under its map key, with the file's own
                    // name as the filename.
                    builder.addBinaryBody(file.getKey(), file.getValue(),
                            ContentType.APPLICATION_OCTET_STREAM, file.getValue().getName());
                }
            }
            post.setEntity(builder.build());
            HttpResponse response = HttpUtil.newClient().execute(post);
            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                // Aborting drops the connection without reading the error body.
                post.abort();
                return null;
            }
            return EntityUtils.toString(response.getEntity(), HttpUtil.CHARSET);
        } catch (Exception e) {
            e.printStackTrace();
            post.abort();
            return null;
        }
    }
}
