/*
 * Helpers for reading HTTP responses. Two readString variants decode a 200 body from an
 * HttpURLConnection or an Apache HttpResponse, unwrapping gzip when Content-Encoding asks for it.
 * toHttpResponse adapts a connection into an Apache response carrying status, entity and headers,
 * and getCharset picks the charset out of a header map.
 */
package com.android.util.response;

import com.android.util.storage.AutoGzipInputStream;
import com.android.util.net.NetLog;
import com.android.util.storage.StreamUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class ResponseUtils {

    /**
     * 读取数据流
     * @param httpConnection
     * @param charset
     * @return
     * @throws Exception
     */
    public static String readString(HttpURLConnection httpConnection, String charset) throws Exception{
        String responseString = null;
        // Any status other than 200, including other 2xx codes, returns null without reading the
        // stream.
        if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
            InputStream is = httpConnection.getInputStream();
            // 检测流是压缩格式的流
            String encoding = httpConnection.getContentEncoding();
            // A substring check, so values such as x-gzip also get the gzip stream.
            if (encoding != null && encoding.contains("gzip")) {
                is = new AutoGzipInputStream(is);
            } else {
                is = new BufferedInputStream(is);
            }
            responseString = StreamUtil.readStream(is, charset);
        }
        return responseString;
    }

    public static String readString(HttpResponse httpResponse, String charset) throws Exception {
        String responseString = null;
        if (httpResponse.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
            HttpEntity entity = httpResponse.getEntity();
            if (entity != null) {
                // 检测流是压缩格式的流
                Header contentEncoding = entity.getContentEncoding();
                // Non-gzip entities are buffered and decoded, with the given charset used when the
                // entity names none.
                if (contentEncoding == null || !contentEncoding.getValue().contains("gzip")) {
                    responseString = EntityUtils.toString(new BufferedHttpEntity(entity), charset);
                } else {
                    // 解压
                    InputStream in = new AutoGzipInputStream(entity.getContent());
                    responseString = StreamUtil.readStream(in, charset);
                }

            }
        }
        return responseString;
    }

    public static HttpResponse toHttpResponse(HttpURLConnection httpConnection) throws Exception{
        // The version is always reported as HTTP/1.1, whatever the server used.
        ProtocolVersion protocolVersion = new ProtocolVersion("HTTP", 1, 1);
        int responseCode = httpConnection.getResponseCode();
        NetLog.log("reposeCode="+responseCode);
        if (responseCode == -1) {
            // -1 is returned by getResponseCode() if the response code could not be retrieved.
            // Signal to the caller that something was wrong with the connection.
            throw new IOException("Could not retrieve response code from HttpUrlConnection.");
        }
        BasicStatusLine responseStatus = new BasicStatusLine(protocolVersion, httpConnection.getResponseCode(), httpConnection.getResponseMessage());
        BasicHttpResponse response = new BasicHttpResponse(responseStatus);
        // The entity wraps the live connection stream, so the body must be read before the
        // connection is closed.
        response.setEntity(buildEntity(httpConnection));

        for (Map.Entry<String, List<String>> header : httpConnection.getHeaderFields().entrySet()) {
            // HttpURLConnection lists the status line under a null key, which is skipped here.
            if (header.getKey() != null) {
                // Only the first value of each header is kept, so repeated headers such as several
                // Set-Cookie lines keep just one.
                Header h = new BasicHeader(header.getKey(), header.getValue().get(0));
                response.addHeader(h);
            }
        }

        return response;
    }

    private static HttpEntity buildEntity(HttpURLConnection httpConnection) {
        BasicHttpEntity entity = new BasicHttpEntity();
        InputStream inputStream;
        try {
            // getInputStream throws for error statuses, so the error stream is used instead and
            // 4xx or 5xx bodies stay readable.
            inputStream = httpConnection.getInputStream();
        } catch (IOException ioe) {
            inputStream = httpConnection.getErrorStream();
        }
        entity.setContent(inputStream);
        // The length is -1 when the server sent none.
        entity.setContentLength(httpConnection.getContentLength());
        entity.setContentEncoding(httpConnection.getContentEncoding());
        entity.setContentType(httpConnection.getContentType());
        return entity;
    }

    public static String getCharset(Map<String, String> headers) {
        // Tries the canonical Content-Type key, then the lowercase form, because map lookups are
        // case-sensitive.
        String contentTypeValue = headers.get(HTTP.CONTENT_TYPE);
        if (contentTypeValue == null)
            contentTypeValue = headers.get(HTTP.CONTENT_TYPE.toLowerCase());

        if (contentTypeValue != null) {
            String[] values = contentTypeValue.split(";");
            // Starts at 1 to skip the media type; e.g. text/html; charset=GBK splits into
            // text/html and charset=GBK, returning GBK.
            for (int i = 1; i < values.length; i++) {
                String[] pair = values[i].trim().split("=");
                // A pair needs exactly one = and the name is matched case-sensitively, so
                // Charset=GBK is ignored.
                if (pair.length == 2) {
                    if (pair[0].equals("charset")) {
                        return pair[1];
                    }
                }
            }
        }
        // No header, no charset parameter or no match all fall back to UTF-8.
        return "UTF-8";
    }

}
