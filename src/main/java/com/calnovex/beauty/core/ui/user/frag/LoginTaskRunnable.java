package com.calnovex.beauty.core.ui.user.frag;

/**
 * Defers a login with the captured phone number and SMS code until the runnable is run.
 */
class LoginTaskRunnable implements Runnable {
    final LoginFrag loginFrag;
    final String mobile;
    final String code;

    LoginTaskRunnable(LoginFrag loginFrag, String mobile, String code) {
        this.loginFrag = loginFrag;
        this.mobile = mobile;
        this.code = code;
    }

    @Override
    public void run() {
        LoginFrag.callLogin(loginFrag, mobile, code);
    }
}
