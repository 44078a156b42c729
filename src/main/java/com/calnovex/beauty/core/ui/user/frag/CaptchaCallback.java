/*
 * Handles the response to a request for an SMS code on the login screen, reading and writing
 * LoginFrag's fields directly. fetchingCaptcha is true from onStart until onFinish, and the
 * loading dialog is dismissed on every outcome. A successful response starts the resend countdown.
 * A rejected one throws away the current image captcha and loads a new one.
 */
package com.calnovex.beauty.core.ui.user.frag;

import com.android.util.net.error.NetException;
import com.android.util.net.listener.RequestListener;
import com.android.util.storage.ToastUtils;
import com.calnovex.beauty.R;
import com.calnovex.beauty.core.net.PagedResponse;
import com.calnovex.beauty.core.ui.user.countdown.CaptchaTimer;

class CaptchaCallback implements RequestListener {
    final LoginFrag loginFrag;

    CaptchaCallback(LoginFrag loginFrag) {
        this.loginFrag = loginFrag;
    }

    @Override
    public void onSuccess(Object data) {
        loginFrag.loadingDialog.dismiss();
        PagedResponse response = (PagedResponse) data;
        if (response.success) {
            // The deadline is absolute: the current time plus 60 × 1000 = 60000 ms.
            CaptchaTimer.start(System.currentTimeMillis() + 60 * 1000);
            loginFrag.codeCountdown.start();
            ToastUtils.show("验证码已发出");
        } else {
            loginFrag.showToast(response.errorMessage);
            // Clears the captcha flag, cookie, bitmap and typed text, and restores the placeholder
            // image, before loadCaptcha requests a fresh one.
            loginFrag.captchaLoading = false;
            loginFrag.cookie = null;
            loginFrag.captchaBitmap = null;
            loginFrag.captchaEdit.setText(null);
            loginFrag.captchaImage.setImageResource(R.drawable.signin_obtain);
            loginFrag.loadCaptcha();
        }
    }

    @Override
    public void onStart() {
        loginFrag.fetchingCaptcha = true;
    }

    @Override
    public void onError(NetException e) {
        loginFrag.loadingDialog.dismiss();
        loginFrag.showToast(R.string.request_fail);
    }

    @Override
    public void onFinish() {
        loginFrag.fetchingCaptcha = false;
        loginFrag.loadingDialog.dismiss();
    }
}
