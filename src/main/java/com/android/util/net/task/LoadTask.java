/*
 * Runs one request through a RequestExecutor on a worker thread and passes start, result or error
 * to the request's callback on the main thread via LoadTaskCallback. start posts the start
 * callback and then queues run, and run posts the outcome. deliver drops every callback once the
 * request reports itself cancelled.
 */
package com.android.util.net.task;

import android.os.Handler;
import android.os.Looper;

import com.android.util.net.error.NetException;
import com.android.util.net.listener.RequestListener;
import com.android.util.net.transport.RequestExecutor;
import com.android.util.request.NetRequest;
import com.android.util.response.NetResponse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 一次网络请求：按开始的顺序在同一个后台线程执行，结果回调到主线程；cancel() 之后不再回调
 */
public class LoadTask implements Runnable {

	/**
	 * One thread serves all tasks, so requests run one at a time in the order start was called.
	 */
	private static final ExecutorService WORKERS = Executors.newSingleThreadExecutor();
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private final RequestExecutor executor;
	private final NetRequest request;
	private final RequestListener listener;

	public LoadTask(RequestExecutor executor, NetRequest request) {
		this.executor = executor;
		this.request = request;
		this.listener = request.getCallback();
	}

	public LoadTask start() {
		// Posted before queueing, so onStart reaches the main queue ahead of the outcome that run
		// posts later.
		MAIN.post(new LoadTaskCallback(this, LoadTaskCallback.START, null));
		WORKERS.execute(this);
		return this;
	}

	@Override
	public void run() {
		Object result = null;
		NetException error = null;
		try {
			result = executor.execute(request);
		} catch (NetException e) {
			error = e;
		}
		MAIN.post(new LoadTaskCallback(this, error == null ? LoadTaskCallback.SUCCESS : LoadTaskCallback.ERROR,
				error == null ? result : error));
	}

	void deliver(int what, Object value) {
		// Checked on the main thread at delivery time, so a cancel made after the outcome was
		// posted still suppresses it.
		if (request.isCancelled() || listener == null) {
			return;
		}
		switch (what) {
			case LoadTaskCallback.START:
				listener.onStart();
				break;
			case LoadTaskCallback.SUCCESS:
				listener.onSuccess(value);
				listener.onFinish();
				break;
			default:
				listener.onError((NetException) value);
				listener.onFinish();
				break;
		}
	}

	public void cancel() {
		request.reset();
	}

	public NetResponse getResponse() {
		return new NetResponse(null, request.getResponseHeaders());
	}
}
