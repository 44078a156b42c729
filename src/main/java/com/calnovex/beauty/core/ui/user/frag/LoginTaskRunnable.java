package com.calnovex.beauty.core.ui.user.frag;

/**
 * Defers a login with the captured account and password until the runnable is run.
 */
class LoginTaskRunnable implements Runnable {
    final LoginFrag loginFrag;
    final String account;
    final String password;

    LoginTaskRunnable(LoginFrag loginFrag, String account, String password) {
        this.loginFrag = loginFrag;
        this.account = account;
        this.password = password;
    }

    @Override
    public void run() {
        LoginFrag.callLogin(loginFrag, account, password);
    }
}
