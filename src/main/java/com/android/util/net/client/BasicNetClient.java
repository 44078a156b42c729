/*
 * Hands each request to a new LoadTask that runs it through the shared RequestExecutor, and
 * returns the started task. executeLegacy just calls execute, so a subclass override of execute
 * applies to both.
 */
package com.android.util.net.client;

import com.android.util.net.task.LoadTask;
import com.android.util.net.transport.RequestExecutor;
import com.android.util.request.NetRequest;

/**
 * 在后台线程执行请求，按请求自身的重试次数重试
 */
public class BasicNetClient implements NetClient {

	protected final RequestExecutor executor;

	public BasicNetClient(RequestExecutor executor) {
		this.executor = executor;
	}

	@Override
	public LoadTask execute(NetRequest request) {
		return new LoadTask(executor, request).start();
	}

	@Override
	public LoadTask executeLegacy(NetRequest request) {
		return execute(request);
	}
}
