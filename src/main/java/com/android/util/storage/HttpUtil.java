/*
 * Makes blocking HTTP requests with the Apache client, building a new DefaultHttpClient for each
 * call from one shared set of parameters. The GET and POST helpers come in two kinds: one prints
 * exceptions and returns null, the other throws them. Both kinds return null for any status other
 * than 200 after aborting the request. The gzip variants send Accept-Encoding: gzip and wrap the
 * body in AutoGzipInputStream only when the response's Content-Encoding says gzip. getString and
 * readString read a whole body into a UTF-8 string. Streams returned to callers are theirs to
 * close.
 */
package com.android.util.storage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpUtil {

    /**
     * Both timeouts are in milliseconds, so 10000 is ten seconds to connect and ten seconds of
     * silence allowed between reads.
     */
    public static final int CONNECT_TIMEOUT = 10000;
    public static final int SOCKET_TIMEOUT = 10000;
    public final static String CHARSET = "UTF-8";

    /**
     * Filled once by the static block below; every client from newClient shares these settings.
     */
    private static HttpParams httpParams;

    static {
        httpParams = new BasicHttpParams();
        // Turns off the extra check for stale connections that would otherwise run before each
        // request.
        HttpConnectionParams.setStaleCheckingEnabled(httpParams, false);
        HttpConnectionParams.setConnectionTimeout(httpParams, CONNECT_TIMEOUT);
        HttpConnectionParams.setSoTimeout(httpParams, SOCKET_TIMEOUT);
        HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
        // Disables Nagle's algorithm so small request packets are sent without waiting to be
        // merged.
        HttpConnectionParams.setTcpNoDelay(httpParams, true);
    }

    public static HttpClient newClient() {
        return new DefaultHttpClient(httpParams);
    }

    /**
     * 执行GET请求，使用{@link HttpEntity#getContent()}读取数据
     * @param url 请求的URL
     * @return 返回的{@link HttpEntity}对象
     */
    public static HttpEntity executeGet(String url) {
        HttpGet get = new HttpGet(url);
        HttpEntity entity = null;
        try {
            HttpResponse httpResponse = newClient().execute(get);
            // A non-200 response is aborted so its connection is released, and the caller gets
            // null, the same as on an exception.
            if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                get.abort();
            } else {
                entity = httpResponse.getEntity();
            }
        } catch (Exception e) {
            e.printStackTrace();
            get.abort();
        }
        // Null covers non-200 and any exception alike, so callers cannot tell them apart.
        return entity;
    }

    /**
     * 执行GET请求，使用{@link HttpEntity#getContent()}读取数据
     * @param url 请求的URL
     * @return 返回的{@link HttpEntity}对象
     * @throws IOException 抛出请求端的异常
     */
    public static HttpEntity executeGetOrThrow(String url) throws IOException {
        HttpGet get = new HttpGet(url);
        HttpEntity entity = null;
        // Exceptions during the request reach the caller, but a non-200 status still comes back as
        // null, not as an exception.
        HttpResponse httpResponse = newClient().execute(get);
        if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
            get.abort();
        } else {
            entity = httpResponse.getEntity();
        }
        return entity;
    }

    /**
     * 执行GET请求，使用{@link HttpEntity#getContent()}读取数据
     * @param url 请求的URL
     * @return 返回的{@link HttpEntity}对象
     */
    public static HttpEntity executeGetGzip(String url) {
        HttpGet get = new HttpGet(url);
        HttpEntity entity = null;
        // The header is only a request; the server may answer uncompressed, which is why callers
        // check Content-Encoding.
        get.addHeader("Accept-Encoding", "gzip");
        try {
            HttpResponse httpResponse = newClient().execute(get);
            if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                get.abort();
            } else {
                entity = httpResponse.getEntity();
            }
        } catch (Exception e) {
            e.printStackTrace();
            get.abort();
        }
        return entity;
    }

    /**
     * 使用GET请求读取URL中gzip压缩后的数据流
     * @param url 请求的URL
     * @return 读取成功返回InputStream，否则返回null
     */
    public static InputStream getGzipStream(String url) {
        try {
            HttpEntity entity = executeGetGzip(url);
            if (entity != null) {
                // A substring test, so a header value such as gzip or x-gzip selects
                // decompression, and a missing header returns the raw body.
                if (entity.getContentEncoding() != null && entity.getContentEncoding().getValue().contains("gzip")) {
                    // The wrapper reads the gzip header as it is built, so a malformed header
                    // throws IOException here and the method returns null.
                    return new AutoGzipInputStream(entity.getContent());
                } else {
                    return entity.getContent();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 使用GET请求读取URL中the data stream
     * @param url 请求的URL
     * @return 读取成功返回InputStream，否则返回null
     */
    public static InputStream getStream(String url) {
        try {
            HttpEntity entity = executeGet(url);
            if (entity != null) {
                return entity.getContent();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 使用GET请求读取URL中the data stream
     * @param url 请求的URL
     * @return 读取成功返回InputStream
     * @throws IOException 抛出请求端的异常
     */
    public static InputStream getStreamOrThrow(String url) throws IOException {
        // Null here means a non-200 status; transport failures are thrown instead.
        HttpEntity entity = executeGetOrThrow(url);
        if (entity != null) {
            return entity.getContent();
        }
        return null;
    }

    /**
     * 执行GET请求，使用{@link HttpEntity#getContent()}读取gzip压缩的数据
     * @param url 请求的URL
     * @return 返回的{@link HttpEntity}对象
     * @throws IOException 抛出请求端的异常
     */
    public static HttpEntity getGzipEntity(String url) throws IOException {
        HttpGet get = new HttpGet(url);
        HttpEntity entity = null;
        get.addHeader("Accept-Encoding", "gzip");
        // Same request as executeGetGzip, but exceptions from execute are thrown to the caller.
        HttpResponse httpResponse = newClient().execute(get);
        if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
            get.abort();
        } else {
            entity = httpResponse.getEntity();
        }
        return entity;
    }

    /**
     * 使用GET请求读取URL中gzip压缩后的数据流
     * @param url 请求的URL
     * @return 读取成功返回InputStream
     * @throws IOException 抛出请求端的异常 
     */
    public static InputStream getGzipStreamOrThrow(String url) throws IOException {
        // Same decision as getGzipStream, except that failures reaching here, including a bad gzip
        // header, are thrown.
        HttpEntity entity = getGzipEntity(url);
        if (entity != null) {
            if (entity.getContentEncoding() != null && entity.getContentEncoding().getValue().contains("gzip")) {
                return new AutoGzipInputStream(entity.getContent());
            } else {
                return entity.getContent();
            }
        }
        return null;
    }

    /**
     * 使用POST请求提交表单
     * @param url 请求的URL
     * @param params 传递的参数
     * @return 读取成功返回InputStream，否则返回null
     */
    public static InputStream postForm(String url, List<NameValuePair> params) {
        try {
            // Encodes params as an application/x-www-form-urlencoded body in UTF-8; if that fails,
            // the catch below returns null without printing.
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, CHARSET);
            HttpPost post = new HttpPost(url);
            post.setEntity(entity);
            HttpResponse response = newClient().execute(post);
            // Only a 200 response hands back its body stream; any other status is aborted and
            // gives null.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                return response.getEntity().getContent();
            }
            post.abort();
            return null;
        } catch (UnsupportedEncodingException ignor) {
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 使用POST请求提交表单
     * @param url 请求的URL
     * @param params 传递的参数
     * @return 读取成功返回InputStream
     * @throws ClientProtocolException 抛出请求端协议的异常
     * @throws IOException 抛出请求端的异常
     */
    public static InputStream postFormOrThrow(String url, List<NameValuePair> params) throws ClientProtocolException, IOException {
        // Throws request and I/O errors, but a non-200 status still returns null.
        UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, CHARSET);
        HttpPost post = new HttpPost(url);
        post.setEntity(entity);
        HttpResponse response = newClient().execute(post);
        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            return response.getEntity().getContent();
        }
        post.abort();
        return null;
    }

    /**
     * 使用GET请求读取URL中的文本
     * @param url 请求的URL
     * @return 读取成功返回文本内容，否则返回null
     * @throws IOException 抛出请求端的异常
     */
    public static String getString(String url) throws IOException {
        // Asks for gzip and transparently decompresses, and returns null on a non-200 status.
        InputStream s = getGzipStreamOrThrow(url);
        if (s == null) {
            return null;
        }
        // Collects raw bytes and decodes once at the end, so a multi-byte UTF-8 character split
        // across two 1024-byte reads is not corrupted.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int readCount;
        try {
            // A read error part-way through is printed and thrown on; the stream is closed either way.
            while ((readCount = s.read(buffer)) != -1) {
                output.write(buffer, 0, readCount);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown after printing, so callers see partial reads as failures rather than
            // truncated text.
            throw e;
        } finally {
            try {
                if (s != null) {
                    s.close();
                }
            } catch (IOException ignor) {
            }
        }
        // Always decodes as UTF-8, whatever charset the response declares.
        return output.toString(CHARSET);
    }

    /**
     * 读取String字符串
     * @param s 输入流
     * @return 字符串
     * @throws IOException
     */
    public static String readString(InputStream s) throws IOException {
        // Always decodes as UTF-8 and closes the given stream once it is read to the end or a read
        // fails.
        return readString(new InputStreamReader(s, Charset.forName(CHARSET)));
    }

    private static String readString(Reader r) throws IOException {
        StringWriter buffer = new StringWriter();
        char[] cbuffer = new char[1024];
        int readCount;
        try {
            while ((readCount = r.read(cbuffer)) != -1) {
                buffer.write(cbuffer, 0, readCount);
            }
        } finally {
            try {
                // Closing the reader closes the underlying stream; close errors are printed and
                // not thrown, while read errors still propagate.
                r.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return buffer.toString();
    }

}
