/*
 * Runs a NetRequest through a Transport with retries and turns the outcome into parsed data or a
 * NetException. execute loops over attempt, which sends one request, accepts only status 200 with
 * a non-empty body, reads it with gzip handling and progress callbacks, and decrypts it through
 * the request. After the loop execute checks cancellation and hands the NetResponse to
 * parseResponse.
 */
package com.android.util.net.transport;

import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.conn.ConnectTimeoutException;

import com.android.util.net.NetLog;
import com.android.util.net.buffer.ByteArrayPool;
import com.android.util.net.error.NetErrorCode;
import com.android.util.net.error.NetException;
import com.android.util.request.NetRequest;
import com.android.util.response.NetResponse;
import com.android.util.storage.AutoGzipInputStream;

/**
 * @Description 网络客户端实现类
 * 类说明:
 * <li>1.处理网络请求，获取响应数据
 * <li>2.按照指定的次数进行重试
 * <li>3.处理网络io异常
 */
public class RequestExecutor {

    /**
     * Byte limit of the ByteArrayPool made by the one-argument constructor.
     */
    private static int POOL_SIZE = 4096;
    protected final Transport transport;
    protected final ByteArrayPool pool;

    public RequestExecutor(Transport transport) {
        this(transport, new ByteArrayPool(POOL_SIZE));
    }

    public RequestExecutor(Transport transport, ByteArrayPool pool) {
        this.transport = transport;
        this.pool = pool;
    }

    /**
     * 执行网络请求，并进行自动重试
     * @throws NetException
     */
    public Object execute(NetRequest request) throws NetException {
        if (request == null) {
            throw new NullPointerException("request is null");
        }
        // A negative count is treated as 0 and one is added for the first try: retryCount 2 gives
        // 3 attempts, -1 gives 1.
        int retryCount = request.getRetryCount();
        retryCount = retryCount < 0 ? 0 : retryCount;
        retryCount += 1;
        NetResponse netResponse = null;
        for (int i = 0; i < retryCount; i++) {
            try {
                // Checked before each attempt; a cancel exception on an earlier pass is caught
                // like any other, so the loop reaches the final pass, where the same check throws
                // it out.
                if (request.isCancelled()) {
                    throw new NetException(NetErrorCode.RequestCanceled);
                }
                netResponse = attempt(request);
                // A null result, from a non-200 status or a missing or empty body, does not stop
                // the loop and counts as a failed try with no exception.
                if (netResponse != null) {
                    break;
                }
            } catch (NetException e) {
                // Exceptions from earlier tries are dropped; only the last one propagates.
                if (i == retryCount - 1) {
                    throw e;
                }
            }
        }
        //请求已经取消
        if (request.isCancelled()) {
            throw new NetException(NetErrorCode.RequestCanceled);
        }
        // Reached when every try returned null, since the loop itself only throws on its last
        // pass.
        if (netResponse == null || netResponse.body == null) {
            throw new NetException(NetErrorCode.NetworkError);
        }
        // Any exception from parseResponse or the log is reported as ParseError, with the original
        // only printed.
        try {
            //当数据请求成功后进行数据解析
            Object data = request.parseResponse(netResponse);

            // Closes the log block opened in attempt, which leaves the end marker off when it
            // produced a response.
            StringBuffer aStringBuffer = new StringBuffer();
            aStringBuffer.append("data:" + data).append("\n");
            aStringBuffer.append("........." + request.getTag() + "......end]");
            NetLog.log(aStringBuffer.toString());
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            throw new NetException(NetErrorCode.ParseError);
        }
    }

    /**
     * 尝试进行一次网络请求
     * @throws NetException
     */
    private NetResponse attempt(final NetRequest request) throws NetException {
        byte[] responseContents = null;
        NetResponse netResponse = null;
        HttpResponse httpResponse = null;
        NetResponse errorNetResponse = null;
        Map<String, String> responseHeaders = new HashMap<String, String>();
        StatusLine aStatusLine = null;
        // SocketTimeoutException, ConnectTimeoutException and MalformedURLException are all
        // IOException subtypes, so their catches precede the general IOException branch to keep
        // their own handling.
        try {
            long requestStart = SystemClock.elapsedRealtime();
            // A transport set on the request takes precedence over the executor's own.
            Transport httpTransport = request.getTransport();
            if (httpTransport == null) {
                httpTransport = transport;
            }
            httpResponse = httpTransport.execute(request);
            aStatusLine = httpResponse.getStatusLine();
            int statusCode = aStatusLine.getStatusCode();
            // Checked right after the response arrives, so a cancel during the send skips reading
            // the body.
            if (request.isCancelled()) {
                throw new NetException(NetErrorCode.RequestCanceled);
            }
            //验证请求服务端访问是否成功
            if (statusCode == HttpStatus.SC_OK) {
                // Only status 200 reaches this block; other codes leave netResponse null, so
                // attempt returns null and execute retries.
                responseHeaders = toHeaderMap(httpResponse.getAllHeaders());
                request.setResponseHeaders(responseHeaders);
                HttpEntity entity = httpResponse.getEntity();
                if (entity != null) {
                    responseContents = readEntity(request, entity);
                    //请求已经取消
                    if (request.isCancelled()) {
                        throw new NetException(NetErrorCode.RequestCanceled);
                    }
                    // An empty read leaves netResponse null just like a missing entity, so both
                    // end as a retry.
                    if (responseContents != null && responseContents.length > 0) {
                        responseContents = request.decrypt(responseContents);
                        netResponse = new NetResponse(statusCode, responseContents, responseHeaders, false);
                    }
                } else {
                    // 没有响应实体时记为空数据
                    responseContents = new byte[0];
                }
            }

            long requestEnd = SystemClock.elapsedRealtime();
            long costTime = requestEnd - requestStart;

            StringBuffer aStringBuffer = new StringBuffer();
            aStringBuffer.append("[........." + request.getTag() + "....start").append("\n");
            aStringBuffer.append("statusCode:" + aStatusLine.getStatusCode()).append("\n");
            aStringBuffer.append("costTime:" + costTime + "ms").append("\n");
            aStringBuffer.append("dataSize:" + (responseContents != null ? responseContents.length : 0)).append("\n");
            aStringBuffer.append("responseHeaders:" + responseHeaders).append("\n");
            if (netResponse != null) {
                aStringBuffer.append("responseEncoding:" + netResponse.charset).append("\n");
            } else {
                aStringBuffer.append("........." + request.getTag() + "......end]");
            }
            NetLog.log(aStringBuffer.toString());
            return netResponse;
        } catch (SocketTimeoutException e) {
            //socket读取数据或者连接超时
            throw new NetException(NetErrorCode.TimeOut, e);
        } catch (ConnectTimeoutException e) {
            //请求连接超时
            throw new NetException(NetErrorCode.TimeOut, e);
        } catch (MalformedURLException e) {
            // A RuntimeException is not caught by execute's retry loop, so a malformed URL ends
            // the request on the first try.
            throw new RuntimeException("Bad URL " + request.getPath(), e);
        } catch (IOException e) {
            int statusCode = 0;
            // Server与Client的连接出现问题
            if (httpResponse == null) {
                // No response object means the failure came before the server answered.
                throw new NetException(NetErrorCode.NoConnection, e);
            } else {
                //Server返回了异常代码，根据返回代码的不同抛出不同类型的异常便于调用处理
                statusCode = httpResponse.getStatusLine().getStatusCode();
            }
            // With a response but no body read, the error is NetworkError; bytes already read are
            // kept in the NetResponse attached to the exception.
            if (responseContents == null) {
                throw new NetException(NetErrorCode.NetworkError, e);
            } else {
                errorNetResponse = new NetResponse(statusCode, responseContents, responseHeaders, false);
            }
            // 401 and 403 map to AuthFailureError; any other status in this branch becomes
            // ServerError.
            if (statusCode == HttpStatus.SC_UNAUTHORIZED || statusCode == HttpStatus.SC_FORBIDDEN) {
                throw new NetException(NetErrorCode.AuthFailureError, errorNetResponse, e);
            }
            throw new NetException(NetErrorCode.ServerError, errorNetResponse, e);
        } catch (NetException e) {
            // Cancellation keeps its own code.
            throw e;
        } catch (Exception e) {
            // Any other exception is wrapped with its cause and a null errorCode; the NetException
            // branch just above keeps cancel codes from landing here.
            throw new NetException(e);
        }
    }

    /**
     * Reads the entity fully into memory, unwrapping it with AutoGzipInputStream when
     * Content-Encoding contains gzip, and reports progress after each chunk of up to 1024 bytes.
     */
    private byte[] readEntity(NetRequest request, HttpEntity entity) throws Exception {
        InputStream instream = null;
        ByteArrayOutputStream outstream = new ByteArrayOutputStream();
        try {
            instream = entity.getContent();
            if (instream == null) {
                throw new IOException();
            }
            // 解压服务端传过来的压缩数据
            Header contentEncoding = entity.getContentEncoding();
            boolean isGzipContent = false;
            if (contentEncoding != null && contentEncoding.getValue().contains("gzip")) {
                isGzipContent = true;
            }
            if (isGzipContent) {
                instream = new AutoGzipInputStream(instream);
            }
            // 定义一次读取的缓存大小
            byte[] tmp = new byte[1024];
            // 获取服务端数据长度
            long transferredBytes = 0l;
            long totalLength = entity.getContentLength();

            int l;
            while ((l = instream.read(tmp)) != -1) {
                outstream.write(tmp, 0, l);
                if (request != null && request.getProgressCallback() != null) {
                    // 统计已经下载的数据
                    transferredBytes += l;
                    // 获取进度
                    int progress = Math.round(transferredBytes * 100.0f / totalLength);
                    // Progress is a percentage of getContentLength: 512 of 2048 bytes gives
                    // round(25.0) = 25.
                    request.getProgressCallback().onProgress(progress, transferredBytes, totalLength);
                }
            }
            return outstream.toByteArray();
        } finally {
            // Each cleanup step has its own try, so one failing close does not skip the rest.
            try {
                entity.consumeContent();
            } catch (IOException e) {
                // Not important, release the connection.
            }
            if (instream != null) {
                try {
                    instream.close();
                } catch (IOException e) {
                    // Not important, release the connection.
                }
            }
            try {
                outstream.close();
            } catch (IOException e) {
                // Not important, release the connection.
            }
        }
    }

    /**
     * 将http返回的header集合转成map
     */
    private static Map<String, String> toHeaderMap(Header[] headers) {
        // Duplicate header names keep only the last value in the array, since put overwrites.
        Map<String, String> result = new HashMap<String, String>();
        for (int i = 0; i < headers.length; i++) {
            result.put(headers[i].getName(), headers[i].getValue());
        }
        return result;
    }
}
