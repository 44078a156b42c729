/*
 * Starts a request and returns its LoadTask, which the caller may cancel.
 */
package com.android.util.net.client;

import com.android.util.net.task.LoadTask;
import com.android.util.request.NetRequest;

/**
 * 网络客户端：执行请求，返回可取消的任务
 */
public interface NetClient {

	LoadTask execute(NetRequest request);

	LoadTask executeLegacy(NetRequest request);
}
