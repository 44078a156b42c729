/*
 * Listener for the logout started by EnvirmentFrag: it keeps the fragment's requesting flag set
 * while the call runs and switches environments only on a successful response.
 */
package com.calnovex.beauty.core.ui.mock;

import com.android.util.net.error.NetException;
import com.android.util.net.listener.RequestListener;
import com.android.util.storage.ToastUtils;
import com.calnovex.beauty.R;
import com.calnovex.beauty.core.net.PagedResponse;

import common.widget.dialog.loading.LoadingDialog;

/**
 * 退出当前账号请求回调
 */
class EnvirmentRequestCallback implements RequestListener
{

	final EnvirmentFrag frag;
	final LoadingDialog dialog;

	EnvirmentRequestCallback(EnvirmentFrag frag, LoadingDialog dialog) {
		this.frag = frag;
		this.dialog = dialog;
	}

	@Override
	public void onStart() {
		frag.requesting = true;
	}

	@Override
	public void onSuccess(Object data) {
		PagedResponse response = (PagedResponse) data;
		// A response that arrives but reports no success is handled like a network error, with a
		// failure toast and no switch.
		if (response.success) {
			frag.restartApp();
		} else {
			ToastUtils.show(R.string.request_fail);
		}
	}

	@Override
	public void onError(NetException err) {
		ToastUtils.show(R.string.request_fail);
	}

	@Override
	public void onFinish() {
		// Clears the flag and closes the loading dialog opened in logoutAndSwitch.
		frag.requesting = false;
		dialog.dismiss();
	}

}
