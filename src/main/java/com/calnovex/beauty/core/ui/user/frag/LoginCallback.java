/*
 * Completes the SMS-code login for LoginFrag. loggingIn is true from onStart to onFinish, and the
 * loading dialog is dismissed on every outcome, more than once on some paths. On success it stores
 * the session cookie from the login response, broadcasts that the user logged in, and moves the
 * screen on to its login target. A failed response shows the server's message, and a network error
 * shows a generic one.
 */
package com.calnovex.beauty.core.ui.user.frag;

import android.content.Intent;

import com.android.util.net.error.NetException;
import com.android.util.net.listener.RequestListener;
import com.android.util.storage.ToastUtils;
import com.calnovex.beauty.R;
import com.calnovex.beauty.core.net.PagedResponse;
import com.calnovex.beauty.core.api.user.model.CookieHelper;

import java.util.Map;

class LoginCallback implements RequestListener {
    final LoginFrag loginFrag;

    LoginCallback(LoginFrag loginFrag) {
        this.loginFrag = loginFrag;
    }

    @Override
    public void onStart() {
        loginFrag.loggingIn = true;
    }

    @Override
    public void onSuccess(Object data) {
        loginFrag.loadingDialog.dismiss();
        PagedResponse pagedResponse = (PagedResponse) data;
        if (pagedResponse.success) {
            // Only the first "Set-Cookie" header is saved (header names are case-insensitive).
            for (Map.Entry<String, String> header : loginFrag.loginRequest.getResponse().getHeaders().entrySet()) {
                if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                    CookieHelper.saveCookie(header.getValue());
                    break;
                }
            }
            ToastUtils.show("登录成功");
            // The login broadcast goes out before openTarget, so other screens are notified even if
            // this screen closes.
            loginFrag.context.sendBroadcast(new Intent("com.calnovex.beauty.intent.action.user.login"));
            // Runs last, so the cookie is already saved and the broadcast already sent when the
            // target opens.
            loginFrag.openTarget();
        } else {
            ToastUtils.show(pagedResponse.errorMessage);
        }
    }

    @Override
    public void onError(NetException e) {
        loginFrag.loadingDialog.dismiss();
        loginFrag.showToast(R.string.request_fail);
    }

    @Override
    public void onFinish() {
        loginFrag.loadingDialog.dismiss();
        loginFrag.loggingIn = false;
    }
}
