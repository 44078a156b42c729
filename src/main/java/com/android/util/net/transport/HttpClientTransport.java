/*
 * Sends a NetRequest through a shared Apache HttpClient and returns the raw HttpResponse. execute
 * builds the URL, creates a GET or POST, adds headers, attaches the body, runs the beforeExecute
 * hook, writes user agent and timeouts into the client's parameters, logs the request and then
 * calls the client. Exceptions are printed and rethrown unchanged.
 */
package com.android.util.net.transport;

import android.net.http.AndroidHttpClient;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

import com.android.util.net.NetLog;
import com.android.util.request.NetRequest;
import com.android.util.request.NetRequest.HttpMethod;

public class HttpClientTransport implements Transport {

  private static final String CONTENT_TYPE = "Content-Type";

  /**
   * Shared by every request this transport sends; its parameters are overwritten on each request.
   */
  protected final HttpClient client;

  public HttpClientTransport(HttpClient client) {
    this.client = client;
  }

  public static AndroidHttpClient newAndroidClient(String userAgent) {
    return AndroidHttpClient.newInstance(userAgent);
  }

  /**
   * Maps only POST and GET to request objects; any other method leaves the result null.
   */
  protected HttpRequestBase createRequest(HttpMethod method, String url) throws Exception {
    HttpRequestBase request = null;
    switch (method) {
    case POST:
      request = new HttpPost(url);
      break;
    case GET:
      request = new HttpGet(url);
      break;
    default:
      break;
    }
    return request;
  }

  @Override
  public HttpResponse execute(NetRequest netRequest) throws Exception {
    HttpResponse httpResponse = null;
    HttpRequestBase httpRequest = null;
    try {
      HttpMethod method = netRequest.getMethod();
      String encoding = netRequest.getEncoding();
      Map<String, Object> params = netRequest.getParams();
      Map<String, String> headers = netRequest.getHeaders();
      String url = buildUrl(method, netRequest.getPath(), params, encoding);
      httpRequest = createRequest(method, url);
      addHeaders(netRequest, httpRequest, headers);
      writeBody(netRequest, httpRequest, params, encoding);
      beforeExecute(httpRequest);
      // These settings go into the client's shared parameters rather than into this single
      // request, so they stay in force for later requests until overwritten.
      HttpParams httpParams = this.client.getParams();
      HttpProtocolParams.setUserAgent(httpParams, netRequest.getUserAgent());
      HttpConnectionParams.setConnectionTimeout(httpParams, netRequest.getConnectTimeout());
      // 设置从服务端读取数据的超时时间
      HttpConnectionParams.setSoTimeout(httpParams, netRequest.getReadTimeout());

      // The log is written before the call is made, so it records the request even when execution
      // then fails.
      StringBuffer aStringBuffer = new StringBuffer();
      aStringBuffer.append("[........." + netRequest.getTag() + "....start").append("\n");
      aStringBuffer.append("url=" + url).append("\n");
      aStringBuffer.append("method=" + method).append("\n");
      aStringBuffer.append("headers=" + headers).append("\n");
      aStringBuffer.append("params=" + params).append("\n");
      aStringBuffer.append("提交数据=" + netRequest.getLogData()).append("\n");
      aStringBuffer.append("encoding=" + encoding).append("\n");
      aStringBuffer.append("........." + netRequest.getTag() + "......end]");
      NetLog.log(aStringBuffer.toString());
      httpResponse = client.execute(httpRequest);
    } catch (Exception e) {
      e.printStackTrace();
      throw e;
    }
    return httpResponse;
  }

  /**
   * Every method except POST carries params in the query string, with the trailing & removed; POST
   * leaves the URL as given. For example a="x y", n=3 in UTF-8 gives path?a=x+y&n=3.
   */
  @SuppressWarnings("rawtypes")
  private String buildUrl(HttpMethod method, String url, Map<String, Object> params, String encoding)
      throws Exception {
    // GET方式在地址后面添加参数
    if (method != HttpMethod.POST) {
      StringBuilder sb = new StringBuilder(url);
      if (params != null && !params.isEmpty()) {
        sb.append("?");
        for (Map.Entry<String, Object> entry : params.entrySet()) {
          sb.append(URLEncoder.encode(entry.getKey(), encoding));
          sb.append("=");
          Object value = entry.getValue();
          // Only String values are URL-encoded; other values are appended through their string
          // form, and a null value appears as null.
          if (value != null && value instanceof String) {
            sb.append(URLEncoder.encode((String) value, encoding));
          } else {
            sb.append(value);
          }
          sb.append("&");
        }
        sb.deleteCharAt(sb.length() - 1);
      }
      url = sb.toString();
    }
    return url;
  }

  @SuppressWarnings("rawtypes")
  private void addHeaders(NetRequest netRequest, HttpRequestBase httpRequest, Map<String, String> headers) {
    if (headers != null && !headers.isEmpty()) {
      for (Map.Entry<String, String> header : headers.entrySet()) {
        httpRequest.addHeader(header.getKey(), header.getValue());
      }
    }
    // POST gets the request's default content type unless the caller's headers hold the exact key
    // Content-Type; the lookup is case-sensitive.
    if (netRequest.getMethod() == HttpMethod.POST) {
      if (headers == null || !headers.containsKey(CONTENT_TYPE)) {
        httpRequest.addHeader(CONTENT_TYPE, netRequest.getContentType());
      }
    }
    // addHeader appends, so a caller's own Accept-Encoding stays and this one is added beside it.
    httpRequest.addHeader("Accept-Encoding", "gzip"); // 表示客户端可以接受gzip格式压缩后的数据
  }

  @SuppressWarnings("rawtypes")
  private void writeBody(NetRequest netRequest, HttpRequestBase httpRequest, Map<String, Object> params,
      String encoding) throws Exception {
    // The body comes only from getBody; params are not written into it, and a null body sends a
    // POST without an entity.
    if (netRequest.getMethod() == HttpMethod.POST) {
      byte[] body = netRequest.getBody();
      if (body != null) {
        HttpPost httpPost = (HttpPost) httpRequest;
        ByteArrayEntity bae = new ByteArrayEntity(body);
        httpPost.setEntity(bae);
      }
    }
  }

  /**
   * Aborts the request, then either closes an AndroidHttpClient or only drops expired connections
   * of another client; each step's exception is printed and swallowed so the second step still
   * runs.
   */
  void cleanup(HttpRequestBase httpRequest, HttpClient httpClient) {
    if (httpRequest != null) {
      try {
        httpRequest.abort();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (httpClient != null) {
      try {
        if (httpClient instanceof AndroidHttpClient) {
          ((AndroidHttpClient) httpClient).close();
        } else {
          httpClient.getConnectionManager().closeExpiredConnections();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Hook for subclasses, called after headers and body are set and before the client parameters
   * are written and the request is sent.
   */
  protected void beforeExecute(HttpUriRequest httpRequest) throws IOException {
    // Nothing.
  }

}
