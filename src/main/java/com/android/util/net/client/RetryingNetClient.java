/*
 * Gives requests without a positive retry count a default of 2, then runs them as BasicNetClient
 * does.
 */
package com.android.util.net.client;

import com.android.util.net.task.LoadTask;
import com.android.util.net.transport.RequestExecutor;
import com.android.util.request.NetRequest;

/**
 * 未指定重试次数的请求默认重试
 */
public class RetryingNetClient extends BasicNetClient {

	private static final int DEFAULT_RETRY_COUNT = 2;

	public RetryingNetClient(RequestExecutor executor) {
		super(executor);
	}

	@Override
	public LoadTask execute(NetRequest request) {
		// The request itself is changed: a count of 0 or -1 becomes 2, while 3 stays 3.
		if (request.getRetryCount() <= 0) {
			request.setRetryCount(DEFAULT_RETRY_COUNT);
		}
		return super.execute(request);
	}
}
