/*
 * Downloads the image captcha off the main thread through LoginFrag.downloadCaptcha. Then, on the
 * main thread, it clears captchaLoading and shows whatever bitmap is left in captchaBitmap, or a
 * failure toast when that field is null.
 */
package com.calnovex.beauty.core.ui.user.frag;

import android.os.AsyncTask;

import com.android.util.storage.ToastUtils;

class CaptchaTask extends AsyncTask<Void, Void, Object> {

    final LoginFrag loginFrag;

    CaptchaTask(LoginFrag loginFrag) {
        this.loginFrag = loginFrag;
    }

    @Override
    protected Object doInBackground(Void... params) {
        return fetchCaptcha(params);
    }

    protected Object fetchCaptcha(Void... params) {
        loginFrag.downloadCaptcha();
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        loginFrag.captchaLoading = false;
        if (loginFrag.captchaBitmap == null) {
            ToastUtils.show("获取图形验证码失败");
        } else {
            loginFrag.captchaImage.setImageBitmap(loginFrag.captchaBitmap);
        }
    }
}
