/*
 * Sends a NetRequest over HttpURLConnection and converts the connection to an Apache HttpResponse
 * through ResponseUtils. execute builds the URL, opens and configures the connection, sets
 * headers, writes any POST body, logs the request, then converts; on any exception it prints,
 * disconnects and rethrows.
 */
package com.android.util.net.transport;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.HttpResponse;

import com.android.util.net.NetLog;
import com.android.util.request.NetRequest;
import com.android.util.request.NetRequest.HttpMethod;
import com.android.util.response.ResponseUtils;

public class HttpUrlConnectionTransport implements Transport {

  private static final String CONTENT_TYPE = "Content-Type";

  /**
   * openConnection only creates the connection object without connecting, so the method, caching
   * and input flags can still be set here before any I/O.
   */
  protected HttpURLConnection openConnection(NetRequest netRequest, String url) throws Exception {
    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
    conn.setConnectTimeout(netRequest.getConnectTimeout());
    conn.setReadTimeout(netRequest.getReadTimeout());
    conn.setRequestMethod(netRequest.getMethod().value);
    conn.setUseCaches(false);
    conn.setDoInput(true);
    // use caller-provided custom SslSocketFactory, if any, for HTTPS
    SSLSocketFactory sslSocketFactory = netRequest.getSslSocketFactory();
    // The custom socket factory applies only to URLs starting with https and only when the request
    // supplies one; otherwise the platform default stays.
    if (url.startsWith("https") && sslSocketFactory != null) {
      ((HttpsURLConnection) conn).setSSLSocketFactory(sslSocketFactory);
    }
    return conn;
  }

  @Override
  public HttpResponse execute(NetRequest netRequest) throws Exception {
    HttpResponse httpResponse = null;
    HttpURLConnection httpRequest = null;
    try {
      HttpMethod method = netRequest.getMethod();
      String encoding = netRequest.getEncoding();
      Map<String, Object> params = netRequest.getParams();
      Map<String, String> headers = netRequest.getHeaders();
      String url = buildUrl(method, netRequest.getPath(), params, encoding);
      // Headers are set before writeBody because getOutputStream connects, after which
      // setRequestProperty calls would be rejected.
      httpRequest = this.openConnection(netRequest, url);
      addHeaders(netRequest, httpRequest, headers);
      writeBody(netRequest, httpRequest, params, encoding);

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
      // On success the connection is not disconnected here; it is left with the converted
      // response.
      httpResponse = ResponseUtils.toHttpResponse(httpRequest);
    } catch (Exception e) {
      e.printStackTrace();
      // httpRequest is still null if the failure came before openConnection returned; disconnect
      // allows that.
      disconnect(httpRequest);
      throw e;
    }
    return httpResponse;
  }

  /**
   * Non-POST methods put params in the query string, e.g. a="x y", n=3 in UTF-8 gives
   * path?a=x+y&n=3; only String values are encoded, others use their string form, and the last &
   * is removed.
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
  private void addHeaders(NetRequest netRequest, HttpURLConnection httpRequest, Map<String, String> headers) {
    if (headers != null && !headers.isEmpty()) {
      for (Map.Entry<String, String> header : headers.entrySet()) {
        // setRequestProperty replaces any earlier value for a key, so the Accept-Encoding set
        // below overrides a caller's own.
        httpRequest.setRequestProperty(header.getKey(), header.getValue());
      }
    }
    if (netRequest.getMethod() == HttpMethod.POST) {
      // The Content-Type default is added for POST only when the caller's map lacks that exact,
      // case-sensitive key.
      if (headers == null || !headers.containsKey(CONTENT_TYPE)) {
        httpRequest.setRequestProperty(CONTENT_TYPE, netRequest.getContentType());
      }
    }
    httpRequest.setRequestProperty("Accept-Encoding", "gzip"); // 客户端可以接受gzip格式的压缩数据
  }

  @SuppressWarnings("rawtypes")
  private void writeBody(NetRequest netRequest, HttpURLConnection httpRequest, Map<String, Object> params,
      String encoding) throws Exception {
    if (netRequest.getMethod() == HttpMethod.POST) {
      byte[] body = netRequest.getBody();
      if (body != null) {
        // setDoOutput must come before getOutputStream, which opens the connection; params are not
        // written, and with a null body nothing is sent here.
        httpRequest.setDoOutput(true);
        DataOutputStream dataOutputStream = new DataOutputStream(httpRequest.getOutputStream());
        dataOutputStream.write(body);
        dataOutputStream.flush();
        dataOutputStream.close();
      }
    }
  }

  /**
   * Exceptions from disconnect are dropped so the original failure is the one rethrown.
   */
  void disconnect(HttpURLConnection httpRequest) {
    if (httpRequest != null) {
      try {
        httpRequest.disconnect();
      } catch (Exception e) {
      }
    }
  }

}
