/*
 * Runnable whose three final fields are handed to the static LoginFrag.callSendCode when run. The
 * request therefore uses the fragment, phone number and captcha exactly as captured at
 * construction.
 */
package com.calnovex.beauty.core.ui.user.frag;

/**
 * Defers sending the code for the captured phone number and captcha until the runnable is run.
 */
class SendCodeRunnable implements Runnable {

    final LoginFrag loginFrag;
    final String telPhone;
    final String captcha;

    SendCodeRunnable(LoginFrag loginFrag, String telPhone, String captcha) {
        this.loginFrag = loginFrag;
        this.telPhone = telPhone;
        this.captcha = captcha;
    }

    @Override
    public void run() {
        LoginFrag.callSendCode(loginFrag, telPhone, captcha);
    }
}
