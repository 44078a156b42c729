/*
 * Holds everything needed to send one HTTP request: method, path, headers, parameters, timeouts,
 * listeners, a response parser and optional DES3 settings, mostly through setters that return this
 * for chaining. getBody turns the parameters into a form-encoded body and passes it through
 * encrypt, and parseResponse hands a response to the configured parser. The logData field is
 * shared with subclasses, which fill it with the readable body before encryption. Cancellation is
 * only a flag plus dropped listeners and stops nothing by itself.
 */
package com.android.util.request;

import com.android.util.codec.DesCipher;
import com.android.util.net.crypto.CryptoAlgorithm;
import com.android.util.net.listener.ProgressListener;
import com.android.util.net.listener.RequestListener;
import com.android.util.response.NetResponse;
import com.android.util.response.ResponseParser;
import com.android.util.net.transport.Transport;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

/**
 * 服务request请求基类
 *
 */
public class NetRequest {
    /**
     * Readable text of the last body built, captured before encryption; null until getBody or a
     * subclass setBody runs.
     */
    protected String logData;
    private HttpMethod method = HttpMethod.GET;
    private String path;
    private Map<String, String> headers = new HashMap<>();
    /**
     * Stays null until addParam or setParams is called, so getParams may return null.
     */
    private Map<String, Object> params;
    /**
     * Charset used to URL-encode parameters and named in the form content type; subclasses can
     * change it by overriding getDefEncoding.
     */
    private final String defEncoding = "UTF-8";// 提交参数的编码
    /**
     * Charset used to turn the encoded parameter bytes back into logData.
     */
    private String encoding = "UTF-8";
    private String userAgent = "NetClient_Android";
    private SSLSocketFactory sslSocketFactory;
    private int retryCount;
    private RequestListener callback;
    private ProgressListener progressCallback;
    private boolean cancelled;
    private Transport transport;
    private String tag;
    private int connectTimeout = 8000;
    private int readTimeout = 8000;
    private ResponseParser dataParser;

    private CryptoAlgorithm cryptoAlgorithm;
    /**
     * The two flags are independent: a request may encrypt its body without decrypting the
     * response, or the reverse.
     */
    private boolean requestEncrypt;
    private boolean responseDecrypt;
    private String encryptKey;
    private Map<String, String> responseHeaders = new HashMap<>();

    public NetRequest(String path, RequestListener callback, ResponseParser dataParser) {
        this.path = path;
        this.callback = callback;
        this.dataParser = dataParser;
        // The default tag comes from hashCode, e.g. request-12345678, so it usually differs
        // between requests; setTag replaces it.
        tag = "request-" + hashCode();
    }

    public NetRequest(String path, ResponseParser dataParser) {
        this(path, null, dataParser);
    }

    public HttpMethod getMethod() {
        return method;
    }

    public NetRequest setMethod(HttpMethod method) {
        this.method = method;
        return this;
    }

    public String getPath() {
        return path;
    }

    public NetRequest setPath(String path) {
        this.path = path;
        return this;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Null is accepted; addHeader and setUserAgent recreate a map on demand, but until then
     * getHeaders returns null.
     */
    public NetRequest setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public NetRequest setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    public String getEncoding() {
        return encoding;
    }

    public NetRequest setEncoding(String encoding) {
        this.encoding = encoding;
        return this;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public NetRequest setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        // The agent is kept in its own field and also copied into the headers under the lowercase
        // key user-agent, so a later setHeaders call drops it from the map.
        if (headers == null)
            headers = new HashMap<>();
        headers.put("user-agent", userAgent);
        return this;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public NetRequest setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
        return this;
    }

    public NetRequest setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public RequestListener getCallback() {
        return callback;
    }

    public NetRequest setCallback(RequestListener callback) {
        this.callback = callback;
        return this;
    }

    public ProgressListener getProgressCallback() {
        return progressCallback;
    }

    public NetRequest setProgressCallback(ProgressListener progressCallback) {
        this.progressCallback = progressCallback;
        return this;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public NetRequest setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
        return this;
    }

    public String getTag() {
        return tag;
    }

    public NetRequest setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public Transport getTransport() {
        return transport;
    }

    public NetRequest setTransport(Transport transport) {
        this.transport = transport;
        return this;
    }

    public NetRequest setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public NetRequest setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public NetRequest setDataParser(ResponseParser dataParser) {
        this.dataParser = dataParser;
        return this;
    }

    public ResponseParser getDataParser() {
        return dataParser;
    }

    /**
     * Replaces any earlier value for the same key, since the headers are a plain map holding one
     * value per name.
     */
    public NetRequest addHeader(String key, String value) {
        if (headers == null)
            headers = new HashMap<>();
        headers.put(key, value);
        return this;
    }

    public void removeHeader(String key) {
        if (headers != null)
            headers.remove(key);
    }

    /**
     * Creates the map lazily; a repeated key overwrites its earlier value.
     */
    public NetRequest addParam(String key, Object value) {
        if (params == null)
            params = new HashMap<>();
        params.put(key, value);
        return this;
    }

    public void removeParam(String key) {
        if (params != null)
            params.remove(key);
    }

    /**
     * Only stores the settings; encrypt and decrypt read them each time they run, so calling this
     * after a body was built does not change bytes already returned.
     */
    public void setEncryption(String encryptKey, CryptoAlgorithm cryptoAlgorithm, boolean requestEncrypt, boolean responseDecrypt) {
        this.encryptKey = encryptKey;
        this.cryptoAlgorithm = cryptoAlgorithm;
        this.requestEncrypt = requestEncrypt;
        this.responseDecrypt = responseDecrypt;
    }

    /**
     * post请求，参数的编码
     * @return
     */
    protected String getDefEncoding() {
        return defEncoding;
    }

    public String getContentType() {
        // With the default encoding this gives application/x-www-form-urlencoded; charset=UTF-8.
        return "application/x-www-form-urlencoded; charset=" + getDefEncoding();
    }

    public byte[] getBody() throws Exception {
        // 编码请求参数，参数编码同头信息编码相同
        byte[] body = null;
        Map<String, Object> params = getParams();
        // No params or an empty map yields a null body, which also skips logging and encryption.
        if (params != null && !params.isEmpty()) {
            body = encodeParams(params, getDefEncoding());
        }
        if (body != null) {
            // logData is taken before encryption so the readable form is kept.
            logData = new String(body, encoding);
            // 加密只对POST请求生效
            body = encrypt(body);
        }
        return body;
    }

    public String getLogData() {
        return logData;
    }

    /**
     * 把请求参数解析拼接成字符串
     * @param params      请求参数
     * @param paramsEncoding   post请求参数的编码
     * @return
     */
    private byte[] encodeParams(Map<String, Object> params, String paramsEncoding) {
        // Expects a non-empty map, which getBody ensures; each pair is written as key=value
        // followed by &, and the last & is removed.
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                encodedParams.append(urlEncode(entry.getKey().trim(), paramsEncoding));
                encodedParams.append('=');
                Object value = entry.getValue();
                // Only String values are URL-encoded; other objects are appended via toString and
                // null becomes the text null, so {q: 'a&b', n: 3} gives q=a%26b&n=3 in HashMap
                // order.
                if (value != null && (value instanceof String))
                    encodedParams.append(urlEncode((String) value, paramsEncoding));
                else
                    encodedParams.append(value);
                encodedParams.append("&");
            }
            encodedParams.deleteCharAt(encodedParams.length() - 1);
            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            // Wraps the checked exception so callers of getBody see an unchecked failure for an
            // unknown charset.
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }


    /**
     * 按指定编码对字符串进行URL编码
     * @param toEncode
     * @param targetCode
     * @return
     * @throws UnsupportedEncodingException
     */
    public String urlEncode(String toEncode, String targetCode) throws UnsupportedEncodingException {
        // URLEncoder uses form encoding, so spaces become + rather than %20.
        return URLEncoder.encode(toEncode, targetCode);
    }

    /**
     * 加密
     * @param body
     * @return
     * @throws Exception
     */
    public byte[] encrypt(byte[] body) throws Exception {
        // Encryption needs all three: the request flag, POST as the method and a chosen algorithm;
        // otherwise the input array is returned unchanged.
        if (requestEncrypt && method == HttpMethod.POST && cryptoAlgorithm != null) {
            // Only DES3 has a case; any other algorithm value leaves the bytes as they are.
            switch (cryptoAlgorithm) {
                case DES3: {
                    body = DesCipher.encrypt(encryptKey, body);
                    break;
                }
            }
        }
        return body;
    }

    public byte[] decrypt(byte[] data) throws Exception {
        // Unlike encrypt, decryption ignores the HTTP method and looks only at the response flag
        // and algorithm.
        if (responseDecrypt && cryptoAlgorithm != null) {
            switch (cryptoAlgorithm) {
                case DES3: {
                    data = DesCipher.decrypt(encryptKey, data);
                    break;
                }
            }
        }
        return data;
    }

    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    public void setResponseHeaders(Map<String, String> headers) {
        responseHeaders = headers;
    }

    /**
     * Only sets the flag and drops both listeners; parameters, headers and the parser stay in
     * place.
     */
    public void reset() {
        setCancelled(true);
        setCallback(null);
        setProgressCallback(null);
    }

    public Object parseResponse(NetResponse response) throws Exception {
        // The result is whatever the parser returns; with no parser this throws
        // NullPointerException rather than returning null.
        if (dataParser != null) {
            return dataParser.parse(response);
        } else {
            throw new NullPointerException("DataParser is null");
        }
    }

    @Override
    public String toString() {
        return "NetRequest{" +
                "method=" + method +
                ", path='" + path + '\'' +
                ", headers=" + headers +
                ", params=" + params +
                ", defEncoding='" + defEncoding + '\'' +
                ", encoding='" + encoding + '\'' +
                ", userAgent='" + userAgent + '\'' +
                ", mSslSocketFactory=" + sslSocketFactory +
                ", mRetryCount=" + retryCount +
                ", mCallback=" + callback +
                ", mProgressCallBack=" + progressCallback +
                ", isCancled=" + cancelled +
                ", httpInvoker=" + transport +
                ", tag='" + tag + '\'' +
                ", mConnTimeOut=" + connectTimeout +
                ", mReadTimeOut=" + readTimeout +
                ", mDataParser=" + dataParser +
                ", encrypter=" + cryptoAlgorithm +
                ", requestEncrypt=" + requestEncrypt +
                ", responseDecrypt=" + responseDecrypt +
                ", encryptKey='" + encryptKey + '\'' +
                ", responseHeaders=" + responseHeaders +
                ", logData='" + logData + '\'' +
                '}';
    }

    // http方法定义
    public enum HttpMethod {

        /**
         * Each constant's value equals its name, e.g. POST.value is POST.
         */
        GET("GET"), POST("POST");

        public String value;

        HttpMethod(String value) {
            this.value = value;
        }
    }
}
