/*
 * Listener for the logout request. The fragment's isLoading flag is set in onStart and cleared in
 * onFinish, and onFinish also dismisses the dialog. On a successful response, push is
 * unregistered, a logout broadcast is sent and the button text is reset. A failed response shows
 * the server's message, and a network error shows request_fail.
 */
package com.calnovex.beauty.core.ui.user.frag;

import android.content.Intent;

import com.calnovex.beauty.R;
import com.calnovex.beauty.common.receiver.PushHelper;
import com.calnovex.beauty.core.net.PagedResponse;
import com.android.util.net.error.NetException;
import com.android.util.net.listener.RequestListener;
import com.android.util.storage.ToastUtils;
import common.widget.dialog.loading.LoadingDialog;

class LogoutCallback implements RequestListener {
    final UserFrag fragment;
    final LoadingDialog loadingDialog;

    LogoutCallback(UserFrag userFrag, LoadingDialog loadingDialog) {
        this.fragment = userFrag;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onFinish() {
        this.fragment.isLoading = false;
        this.loadingDialog.dismiss();
    }

    @Override
    public void onStart() {
        this.fragment.isLoading = true;
    }

    @Override
    public void onSuccess(Object obj) {
        PagedResponse response = (PagedResponse) obj;
        if (response.success) {
            PushHelper.unregisterPush();
            // UserActionReceiver's filter includes this action, so a registered receiver rebuilds
            // the fragment's menu when it arrives.
            this.fragment.context.sendBroadcast(new Intent("com.calnovex.beauty.intent.action.user.logout"));
            this.fragment.logoutText.setText("登录");
            return;
        }
        ToastUtils.show(response.errorMessage);
    }

    @Override
    public void onError(NetException netException) {
        ToastUtils.show(R.string.request_fail);
    }
}
