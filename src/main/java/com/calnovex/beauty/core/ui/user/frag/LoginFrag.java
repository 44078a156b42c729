/*
 * Signs the user in with a phone number and an SMS code, guarded by an image captcha, then
 * forwards to the screen named by a LoginTarget. If a user is already logged in and a target was
 * passed, initViews opens the target at once. Otherwise it wires the form, resumes the SMS
 * countdown and loads a captcha, whose image and Set-Cookie header are saved by downloadCaptcha.
 * The code request sends the phone number, the typed captcha and that cookie. Both the code
 * request and the login run shortly after the click through runnables that call callSendCode and
 * callLogin.
 */
package com.calnovex.beauty.core.ui.user.frag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.util.net.task.LoadTask;
import com.android.util.device.NetworkUtils;
import com.android.util.storage.ToastUtils;
import com.android.util.view.ViewUtils;
import com.calnovex.beauty.R;
import com.calnovex.beauty.player.EventTracker;
import com.calnovex.beauty.common.SimpleFrag;
import com.calnovex.beauty.common.SimpleFragAct;
import com.calnovex.beauty.common.WebViewFrag;
import com.calnovex.beauty.core.api.ApiUrls;
import com.calnovex.beauty.core.user.api.UserApi;
import com.calnovex.beauty.core.ui.user.countdown.CaptchaTimer;
import com.calnovex.beauty.core.ui.user.countdown.CodeCountdown;

import common.widget.dialog.loading.LoadingDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class LoginFrag extends SimpleFrag implements View.OnClickListener {

    /**
     * Each constant names where to go after login. Constants built with FragActParams open that
     * fragment in SimpleFragAct, while USER_MSG, POST_SEND and POST_LIST have no fragSpec and are
     * opened as web pages by openTarget.
     */
    public enum LoginTarget {
        Feedback(FeedbackFrag.createParams()),
        USER_MSG,
        USER_COMMENT(UserCommentFrag.createParams()),
        NICKNAME(NickNameFrag.createParams()),
        COLLECT(CollectsFrag.createParams()),
        POST_SEND,
        POST_LIST;

        /**
         * Enum constants are singletons, so changes made through this public field or the setters
         * persist for every later use of that target. It is null for the three constants built
         * without params, so setTitle and setArguments need a constant that has params.
         */
        public SimpleFragAct.FragActParams fragSpec;
        LoginTarget() { }

        LoginTarget(SimpleFragAct.FragActParams fragSpec) {
            this.fragSpec = fragSpec;
        }

        public void setTitle(String title) {
            fragSpec.title = title;
        }

        public void setArguments(Bundle args) {
            fragSpec.bundle = args;
        }
    }

    /**
     * Bundle key under which createArguments stores the enum target and initViews reads it back
     * with getSerializable.
     */
    private static final String loginTargetKey = "PARAM_LOGIN_TARGET";

    // 供同包的回调类调用
    static void callSendCode(LoginFrag frag, String mobile, String code) {
        frag.sendCode(mobile, code);
    }

    // 供同包的回调类调用
    static void callLogin(LoginFrag frag, String mobile, String code) {
        frag.login(mobile, code);
    }

    public static Bundle createArguments(LoginTarget target) {
        Bundle args = new Bundle();
        args.putSerializable(loginTargetKey, target);
        return args;
    }

    public static SimpleFragAct.FragActParams createFragParams(LoginTarget target) {
        return new SimpleFragAct.FragActParams(
                R.string.login, LoginFrag.class,
                createArguments(target));
    }

    public static void start(Context context, LoginTarget target) {
        SimpleFragAct.start(context, createFragParams(target));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_frag;
    }

    private TextView getCodeButton;
    private TextView loginButton;
    private String deviceId;
    private EditText phoneEdit;
    private EditText codeEdit;
    private LoadTask codeRequest;
    LoadTask loginRequest;
    private LoginTarget target;
	
	private final int timeoutMs = 60000;
    CodeCountdown codeCountdown;
	EditText captchaEdit;
	ImageView captchaImage;
	String cookie;
	Bitmap captchaBitmap;
	private AsyncTask captchaTask;
	boolean captchaLoading;
    boolean fetchingCaptcha;
    boolean loggingIn;
    LoadingDialog loadingDialog;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        try {
            // getDeviceId throws a SecurityException without the phone-state permission; the catch
            // then leaves deviceId null, and that value is passed unchanged to loginByVerifyCode.
            deviceId = ((TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (getArguments() != null)
            target = (LoginTarget) getArguments().getSerializable(loginTargetKey);

        // 该界面也可能会直接到WebViewFrag，这时的返回跳转将本Frag结束掉
        if (UserApi.getCurrentUser() != null && target != null) {
            // openTarget also finishes this fragment, so on this path none of the form views are
            // set up and fields such as codeCountdown stay null; onDestroy checks them for null.
            openTarget();
        } else {
            bindClick(R.id.privacyPolicy, this);
            phoneEdit = (EditText) findView(R.id.et_phone);
            codeEdit = (EditText) findView(R.id.et_code);
            getCodeButton = (TextView) findView(R.id.btn_getCode);
            loginButton = (TextView) findView(R.id.btn_login);
            getCodeButton.setOnClickListener(this);
            loginButton.setOnClickListener(this);
            //图形验证码
            captchaEdit = (EditText) findView(R.id.et_captcha);
            captchaImage = (ImageView)findView(R.id.iv_captcha);
            captchaImage.setOnClickListener(this);
            //短信验证码倒计时
            codeCountdown = new CodeCountdown(getCodeButton);
            // The end time comes from the static CaptchaTimer rather than this instance, so a
            // countdown started on an earlier visit resumes. For example, an end time 30000 ms
            // away restarts it, while 800 ms left or an end time of 0 does not.
            long endTime = CaptchaTimer.getEndTime();
            long now = System.currentTimeMillis();
            if(endTime > 0 && (endTime-now)>1000){
                codeCountdown.start();
            }
            //加载验证码
            loadCaptcha();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //隐私协议跳转
            case R.id.privacyPolicy:
                WebViewFrag.WebViewParams p2 = new WebViewFrag.WebViewParams();
                p2.url = ApiUrls.privacyPolicyUrl;
                p2.title = "隐私协议";
                WebViewFrag.launch(context, p2);
                break;
            case R.id.iv_captcha:
                loadCaptcha();
                break;
            //获取验证码
            case R.id.btn_getCode:
                //图形验证码为空
                if(captchaBitmap == null){
                    ToastUtils.show("请先获取图像验证码");
                    break;
                }
                String captcha = ViewUtils.getText(captchaEdit);
                if(TextUtils.isEmpty(captcha)){
                    ToastUtils.show("请先输入图像验证码");
                    break;
                }
                String mobile = ViewUtils.getText(phoneEdit);
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.show("电话号码不能为空");
                }else{
                    hideKeyboard();
                    // The phone number and captcha are read now and handed to SendCodeRunnable,
                    // which runs 100 ms later on this thread's looper, after the keyboard has been
                    // hidden.
                    Handler handler = new Handler();
                    handler.postDelayed(new SendCodeRunnable(this,mobile,captcha),100);
                }
                break;
            //登录
            case R.id.btn_login:
                String mobile2 = ViewUtils.getText(phoneEdit);
                if (TextUtils.isEmpty(mobile2)) {
                    ToastUtils.show("电话号码不能为空");
                    break;
                }
                String verifyCode = ViewUtils.getText(codeEdit);
                if (TextUtils.isEmpty(verifyCode)) {
                    showToast("请输入验证码");
                    break;
                }else{
                    hideKeyboard();
                    Handler handler = new Handler();
                    // Same delayed pattern as the code request: LoginTaskRunnable keeps the values
                    // read here and reaches login through callLogin.
                    handler.postDelayed(new LoginTaskRunnable(this,mobile2,verifyCode),100);
                    break;
                }
        }
    }

    private void login(String mobile, String code) {
        if (loggingIn) return;
        if (!NetworkUtils.isConnected(getActivity())) {
            showToast(R.string.net_noconnection);
            return;
        }
        // The dialog is kept in the same field that sendCode uses, and LoginCallback receives this
        // fragment.
        loadingDialog = LoadingDialog.show(context, "登录中...");
        loginRequest = UserApi.loginByVerifyCode(mobile, deviceId, code, new LoginCallback(this));
    }

    /**
     * USER_MSG, POST_SEND and POST_LIST each open a WebViewFrag page with their own URL, while any
     * other target starts its fragSpec in SimpleFragAct. In every case, including a null target,
     * this fragment then finishes itself.
     */
    final void openTarget() {
        if (target != null) {
            if (target == LoginTarget.USER_MSG) {
                WebViewFrag.WebViewParams p2 = new WebViewFrag.WebViewParams();
                p2.url = ApiUrls.getMessagesUrl();
                p2.title = getString(R.string.user_msg);
                WebViewFrag.launch(context, p2);
            } else if (target == LoginTarget.POST_SEND) {
                WebViewFrag.WebViewParams p3 = new WebViewFrag.WebViewParams();
                p3.url = ApiUrls.newPostUrl;
                p3.hideToolbar = true;
                p3.showToolbar = false;
                WebViewFrag.launch(context, p3);
            } else if (target == LoginTarget.POST_LIST) {
                WebViewFrag.WebViewParams p4 = new WebViewFrag.WebViewParams();
                p4.url = ApiUrls.myPostUrl;
                p4.title = getString(R.string.user_post);
                WebViewFrag.launch(context, p4);
            } else {
                SimpleFragAct.start(getActivity(), target.fragSpec);
            }
        }
        finishSelf();
    }

    /**
     * 请求短信验证码
     */
    private void sendCode(String mobile, String code) {
        if (!NetworkUtils.isConnected(getActivity())) {
            showToast(R.string.net_noconnection);
            return;
        }

        // Connectivity is checked before fetchingCaptcha, so an offline device gets the toast even
        // while a code request is flagged as running.
        if (fetchingCaptcha) return;
        loadingDialog = LoadingDialog.show(context, "正在获取验证码");
        // The cookie from the captcha download travels with the phone number and typed captcha, so
        // all of them come from the same loadCaptcha round. Reloading the image replaces both the
        // bitmap and the cookie, and if the response had no Set-Cookie header the cookie is null.
        codeRequest = UserApi.sendVerifyCode(mobile,code,cookie,new CaptchaCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loginRequest != null) {
            loginRequest.cancel();
        }
        if (codeRequest != null) {
            codeRequest.cancel();
        }
        if (codeCountdown != null) {
            codeCountdown.cancel();
        }
        // The event is tracked only when no user is logged in as the screen closes.
        if(UserApi.getCurrentUser() == null){
            EventTracker.trackEvent("TB_0006");
        }
        try {
            // cancel(true) may interrupt a download that is running; any exception from the cancel
            // is only printed.
            if (captchaTask != null)
                captchaTask.cancel(true);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 加载验证码
     */
    final void loadCaptcha() {
        if (!NetworkUtils.isConnected(context)) {
            ToastUtils.show(R.string.net_noconnection);
            return;
        }else if(captchaLoading){
            return;
        }
        captchaLoading = true;
        captchaTask = new CaptchaTask(this).execute();
    }

    /**
     * 下载图形验证码并保存 Cookie
     */
    final void downloadCaptcha() {
        // Does blocking network I/O with a 5 s connect timeout and a 20 s read timeout, so it must
        // not run on the main thread.
        HttpURLConnection con = null;
        InputStream input = null;
        try {
            con = (HttpURLConnection) new URL(ApiUrls.getCaptchaUrl())
                    .openConnection();
            con.setConnectTimeout(5000);
            con.setReadTimeout(20000);
            // Only an HTTP 200 response updates cookie and captchaBitmap; any other status or an
            // exception leaves the previous values. decodeStream returns null for data it cannot
            // decode, which clears the bitmap.
            if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                input = con.getInputStream();
                cookie = con.getHeaderField("Set-Cookie");
                captchaBitmap = BitmapFactory.decodeStream(input);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream and the connection are closed in separate try blocks, so a failure while
            // closing the stream still lets the connection disconnect.
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (con != null) {
                try {
                    con.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
