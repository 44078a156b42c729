/*
 * Implements every RequestListener callback with an empty body, for callers that need a listener
 * but no reaction.
 */
package com.android.util.net.listener;

import com.android.util.net.error.NetException;

public class NoOpRequestListener implements RequestListener {

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(Object data) {
	}

	@Override
	public void onError(NetException e) {
	}

	@Override
	public void onFinish() {
	}

}
