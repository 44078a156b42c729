/*
 * Hosts a WebView page inside a SimpleFragAct, configured by a WebViewParams passed through the
 * fragment arguments. launch and createFragConfig build those arguments. initViews checks them,
 * and initWebView then wires the title bar, loading bar, share component, photo upload sheet,
 * settings and cookies before loading the URL. WebViewPageClient tracks load and network state in
 * loadState, injects the host and, on app pages, the user token into finished pages, and routes
 * tel, wtai and taoban links to native actions. WebViewChromeClient shows JavaScript dialogs and
 * hands file-chooser requests to an ImagePicker, whose result returns through deliverUploadResult.
 */
package com.calnovex.beauty.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.android.util.device.NetworkUtils;
import com.android.util.log.Logger;
import com.calnovex.beauty.AppConfig;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.share.ShareComponent;
import com.calnovex.beauty.common.ui.BeautyLoadingBar;
import com.calnovex.beauty.common.ui.MessageDialog;
import com.calnovex.beauty.common.ui.photo.ImagePicker;
import com.calnovex.beauty.common.ui.photo.WebServer;
import com.calnovex.beauty.core.user.api.UserApi;
import com.calnovex.beauty.core.api.user.model.CookieHelper;
import com.calnovex.beauty.core.api.user.model.CookieValue;
import com.calnovex.beauty.core.ui.beauty.frag.BeautyDetailAct;
import com.calnovex.beauty.core.ui.user.frag.LoginFrag;

import common.widget.FloatingBar;
import common.widget.dialog.PopupDialog;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.net.URI;

public class WebViewFrag extends SimpleFrag implements View.OnClickListener {
    /**
     * Bundle key written by createArguments and read back by initViews.
     */
    public static final String EXTRA_PARAM = "PARAM";

    /**
     * Prefixes that shouldOverrideUrlLoading strips to obtain a number to dial.
     */
    private static final String WTAI_PREFIX = "wtai://wp/mc;";

    private static final String TEL_PREFIX = "tel:";

    /**
     * Launch options; serialized into the arguments, and several fields are changed after creation
     * by createArguments, initViews and initWebView.
     */
    public static class WebViewParams implements Serializable {
        public String title;

        public String url;

        public boolean showRefresh;

        public boolean useWebTitle;

        public boolean shareable;

        public WebViewShareInfo shareInfo;
        //H5是否加载toolbar.默认显示。
        public boolean hideToolbar;
        //本地是否显示toolbar，默认显示。
        public boolean showToolbar=true;
    }

    /**
     * Text offered by the share component; initWebView builds one from the launch title and URL
     * when none is given, and an empty title may later be filled from the page title.
     */
    public static class WebViewShareInfo implements Serializable {

        public String title;

        public String description;

        public String url;
    }

    /**
     * createArguments runs first as a constructor argument, so a nav=hide query has already set
     * hideToolbar when it is copied to the config below.
     */
    public static SimpleFragAct.FragActParams createFragConfig(WebViewParams params) {
        SimpleFragAct.FragActParams config = new SimpleFragAct.FragActParams(params.title,
                WebViewFrag.class, createArguments(params));
        config.showToolbar = params.showToolbar;
        config.setHideToolbar(params.hideToolbar);
        return config;
    }

    /**
     * Scans the URL query for nav=hide and sets hideToolbar in the given params before storing
     * them. For page.html?x=1&nav=hide, the query is split on '&' and each pair on '=', and the
     * second pair sets the flag. The name matches in any case, but the value must be exactly hide.
     */
    public static Bundle createArguments(WebViewParams params) {
        String url = params.url;
        if (!TextUtils.isEmpty(url) && url.contains("?")) {
            String query = url.substring(url.indexOf("?") + 1);
            if (!TextUtils.isEmpty(query)) {
                String[] paramTmpArr = query.split("&");
                for (String param : paramTmpArr) {
                    String[] paramArr = param.split("=");
                    // A pair without '=' or with an empty value splits into one element and is
                    // skipped.
                    if (paramArr.length != 1) {
                        String paramName = paramArr[0];
                        String paramValue = paramArr[1];
                        if (paramName.equalsIgnoreCase("nav")) {
                            if ("hide".equals(paramValue)) {
                                params.hideToolbar = true;
                            }
                        }
                    }
                }
            }
        }
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_PARAM, params);
        return args;
    }

    /**
     * Default so shareInfo is non-null before initWebView, which replaces it only when sharing is
     * on.
     */
    WebViewShareInfo shareInfo = new WebViewShareInfo();

    public static void launch(Context context, WebViewParams params) {
        SimpleFragAct.start(context, createFragConfig(params));
    }

    private WebViewParams params;

    /**
     * Both are refreshed by onReceivedTitle each time the page reports a title.
     */
    private String pageUrl;

    private String pageTitle;

    WebView webView;

    private ProgressBar progressBar;

    /**
     * Title bar text before any page title arrives; a web title is shown only when this is empty.
     */
    private String initialTitle;

    /**
     * Set when the login screen is opened from a taoban login link; refreshCookiesOnResume resyncs
     * cookies once and clears it.
     */
    private boolean needReloadOnResume;

    @Override
    public int getLayoutId() {
        return R.layout.common_webview;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Without arguments or a URL, the host activity is closed and initWebView never runs, so
        // later code can rely on params and params.url being set.
        if (getArguments() == null) {
            showToast("请求失败");
            finishSelf();
            return;
        }

        params = (WebViewParams) getArguments().getSerializable(EXTRA_PARAM);
        String url = null;
        if (params != null) {
            url = params.url;
        }
        Logger.log("WebView", url);
        if (TextUtils.isEmpty(url)) {
            showToast("请求无链接");
            finishSelf();
            return;
        }

        // Supplying shareInfo switches sharing on, and a missing title means the page's own title
        // is used.
        if (params.shareInfo != null) {
            params.shareable = true;
        }

        if (TextUtils.isEmpty(params.title)) {
            params.useWebTitle = true;
        }

        initWebView();
    }

    /**
     * loadState moves between these: LOADING from onPageStarted, NO_CONNECTION from
     * onReceivedError or a failed network check, and FINISHED after a clean load.
     */
    private final int STATE_LOADING = 1;

    private final int STATE_NO_CONNECTION = 2;

    private final int STATE_FINISHED = 3;

    private int loadState = STATE_FINISHED;

    private BeautyLoadingBar loadingBar;

    /**
     * 手动拍照、选择照片后的操作事件监听器.
     */
    View.OnClickListener pickerClickListener = new WebViewPhotoClickListener(this);

    @Override
    public void onClick(View v) {
        // The right button reaches this only while it still has this listener, since initWebView
        // swaps in the share listener when sharing is enabled. The loading bar reloads only once
        // its status reports finished.
        if (v == getTitleBar().rightButton) {
            webView.reload();
        } else if (v == loadingBar && loadingBar.isFinished()) {
            webView.reload();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // The WebView's onResume is looked up by name and invoked; any failure is printed and
        // ignored, so the fragment still resumes.
        try {
            Method m = webView.getClass().getMethod("onResume");
            if (m != null) {
                m.invoke(webView, (Object[]) null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Resyncs cookies if a login was started from the page.
        refreshCookiesOnResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            Method m = webView.getClass().getMethod("onPause");
            if (m != null) {
                m.invoke(webView, (Object[]) null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Needs params from initViews. The floating bar is set up before anything else because
     * openPhotoPicker later shows it.
     */
    protected void initWebView() {
        webView = (WebView) findView(R.id.webview);
        progressBar = (ProgressBar) findView(R.id.pb);

        initFloatingBar();

        loadingBar = (BeautyLoadingBar) findView(R.id.loadingbar);
        // The loading bar starts hidden, with a transparent background while the device has a
        // connection.
        loadingBar.setVisibility(View.GONE);
        loadingBar.setOnClickListener(this);
        if (NetworkUtils.isConnected(context)) {
            loadingBar.setBackgroundColor(Color.TRANSPARENT);
        }

        // Captured before any page title so onReceivedTitle can tell whether the activity already
        // supplied a title.
        initialTitle = getTitleBar().titleView.getText().toString();
        getTitleBar().setRightBtnDrawable(R.drawable.refresh);
        getTitleBar().rightButton.setOnClickListener(this);
        if (!params.showRefresh) {
            getTitleBar().rightButton.setVisibility(View.GONE);
        }
        // Sharing reuses the right button: its icon and listener replace the refresh ones set
        // above, and a missing shareInfo is built from the launch title and URL.
        if (params.shareable || params.shareInfo != null) {
            shareInfo = params.shareInfo;
            if (shareInfo == null) {
                shareInfo = new WebViewShareInfo();
                shareInfo.title = params.title;
                shareInfo.url = params.url;
            }
            getTitleBar().setRightBtnDrawable(R.drawable.share);
            getTitleBar().rightButton.setOnClickListener(new WebViewShareClickListener(this));
        }

        shareComponent = (ShareComponent) findView(R.id.sharecomponent);
        shareComponent.setCallback(new WebViewShareListener(this));

        // JavaScript, DOM storage, databases, app cache, and file and content access are enabled.
        // File URLs are denied access to other file or universal origins on Jelly Bean and later.
        // Some settings are applied twice with the same value.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setAllowContentAccess(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.supportZoom();
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。
        webSettings.setLoadWithOverviewMode(true);//自适应屏幕
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        // Cookies are installed before the first loadUrl so that the first request carries them.
        syncCookies();

        //启动本地服务。
        if (params.url.contains("new.html")) {
            // A URL containing new.html is replaced by the same page served from a local
            // WebServer; a start() result of 8080 gives localhost:8080/new.html. Because
            // params.url then holds localhost, the page client skips loading-bar handling and
            // isAppPage accepts that port.
            localServer = new WebServer();
            int port = localServer.start();
            params.url = "http://localhost:" + port + "/new.html";
        }
        webView.loadUrl(params.url);
        webView.setWebChromeClient(new WebViewChromeClient());
        webView.setWebViewClient(new WebViewPageClient());
        webView.setDownloadListener(new WebViewDownloadListener());
    }

    //同步cookie信息到webview.
    private void syncCookies() {
        // Removes every cookie in the shared CookieManager and installs the one from CookieHelper;
        // when that is null, no cookies remain. When the stored domain or path is empty, domain
        // falls back to the host of cookie.url and path to the whole cookie.url string. ';domain='
        // and ';path=' attributes are appended unless already present, then the cookie is synced
        // and the page reloaded. Any exception, such as an unparsable URL, is printed and ends the
        // sync.
        try {
            CookieSyncManager.createInstance(webView.getContext());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            CookieValue cookie = CookieHelper.getCookie();
            if (cookie != null) {
                Logger.log("WebViewBar", cookie.url);
                String url = cookie.url;
                String cookieString = cookie.cookie;
                String domain = cookie.domain;
                String path = cookie.path;
                if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(path)) {
                    URI uri = new URI(url);
                    domain = uri.getHost();
                    path = url;
                }
                StringBuilder cookieBuilder = new StringBuilder();
                cookieBuilder.append(cookieString);

                String domainInfo = ";domain=" + domain;
                if (!cookieString.contains(domainInfo)) {
                    cookieBuilder.append(domainInfo);

                }
                String pathInfo = ";path=" + path;
                if (!cookieString.contains(pathInfo)) {
                    cookieBuilder.append(pathInfo);
                }

                cookieManager.setCookie(url, cookieBuilder.toString());
                CookieSyncManager.getInstance().sync();
                String newCookie = cookieManager.getCookie(url);
                if (newCookie != null) {
                    Logger.log("webView.newCookie", url);
                }
                webView.reload();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Back first dismisses the upload sheet, answering the pending file request with no result.
     * Next it closes the share panel, then steps back in the page history, and only then falls
     * back to the default.
     */
    @Override
    public boolean onBackPressed() {
        if (floatingBar != null && floatingBar.isShowing()) {
            floatingBar.dismiss();
            deliverUploadResult(null);
            return true;
        } else if (shareComponent != null && shareComponent.isShowing()) {
            shareComponent.hide();
            return true;
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * The flag is cleared even when it was already false, so one login attempt triggers at most
     * one resync.
     */
    public void refreshCookiesOnResume() {
        if (needReloadOnResume) {
            syncCookies();
        }
        needReloadOnResume = false;

    }

    @Override
    public void finishSelf() {
        finishActivity();
    }

    /**
     * Shuts down what the page started: the share component, the picker's temp and result files,
     * the local server, and finally the WebView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (shareComponent != null) {
            shareComponent.release();
        }
        if (photoPicker != null) {
            photoPicker.clearTemp();
            photoPicker.deleteResult();
        }

        if (localServer != null) {
            localServer.stop();
        }
        releaseWebView();
    }

    /**
     * 隐藏webview并延迟释放.
     */
    private void releaseWebView() {
        // The WebView is hidden now and handed to WebViewDestroyTask after 200 ms through a
        // Handler on the current thread's looper; exceptions are printed and ignored.
        try {
            if (webView != null) {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.setVisibility(View.GONE);
                // 延迟200ms释放webview
                ViewConfiguration.getZoomControlsTimeout();
                Handler webViewHandler = new Handler();
                webViewHandler.postDelayed(new WebViewDestroyTask(this), 200);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //下面是内部类。

    private class WebViewDownloadListener implements DownloadListener {

        /**
         * Downloads are not handled in the WebView; the URL goes to an ACTION_VIEW intent, and a
         * failure such as no matching activity is printed and ignored.
         */
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                    long contentLength) {

            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Keeps the progress bar and loading bar in step with page loads, injects values into finished
     * pages, and decides which links leave the WebView.
     */
    private class WebViewPageClient extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, String url) {
            progressBar.setProgress(view.getProgress());
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Starts the bar at 1 so it shows before the first resource reports progress.
            progressBar.setProgress(1);
            progressBar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);

            // Checks the launch URL, not the current one, so with a local-server page the loading
            // bar is never touched on any navigation.
            if (!params.url.contains("localhost")) {
                // A previous no-connection state keeps the tinted background until onPageFinished
                // sees a clean load.
                if (loadState != STATE_NO_CONNECTION && NetworkUtils.isConnected(context)) {
                    loadingBar.setBackgroundColor(Color.TRANSPARENT);
                }

                if (loadingBar.getVisibility() == View.VISIBLE) {
                    loadingBar.setLoadingStatus(BeautyLoadingBar.LoadingStatus.START);
                }
                loadState = STATE_LOADING;
            }
        }

        /**
         * A load that hits onReceivedError goes LOADING then NO_CONNECTION. If the network is up
         * at finish, the bar shows RELOAD while the state stays NO_CONNECTION, so the next load
         * keeps the tint until it ends cleanly at FINISHED. With no network, the bar shows
         * NOCONNECTION and the method returns before the JavaScript calls.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setProgress(100);
            progressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
            if (!params.url.contains("localhost")) {
                //网络检查
                if (!NetworkUtils.isConnected(context)) {
                    loadState = STATE_NO_CONNECTION;
                    //设置背景色
                    loadingBar.setBackgroundColor(getColor(R.color.c_FEF5F5));
                    loadingBar.setLoadingStatus(BeautyLoadingBar.LoadingStatus.NOCONNECTION);
                    return;
                } else if (loadState == STATE_NO_CONNECTION) {
                    //设置背景色
                    loadingBar.setBackgroundColor(getColor(R.color.c_FEF5F5));
                    loadingBar.setLoadingStatus(BeautyLoadingBar.LoadingStatus.RELOAD);
                } else {
                    loadingBar.setVisibility(View.GONE);
                    loadState = STATE_FINISHED;
                }
            }

            //注入token到js.
            try {
                // The user token goes only to pages isAppPage accepts, while setHost with the
                // authority of AppConfig.mobileUrl goes to every page that reaches this point.
                // Both are javascript: URLs with the value inside single quotes.
                if (isAppPage(url)) {
                    String token = UserApi.getCurrentToken();
                    webView.loadUrl("javascript:setUserToken('" + token + "')");
                }
                String host = Uri.parse(AppConfig.mobileUrl).getEncodedAuthority();
                webView.loadUrl("javascript:setHost('" + host + "')");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Only marks the state; onPageFinished turns it into the RELOAD or NOCONNECTION display.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            loadState = STATE_NO_CONNECTION;
        }

        /**
         * Every certificate error cancels the load, with no prompt, so such a page never loads.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean overrided = true;
            String phoneNum = "";
            if (url.startsWith(WTAI_PREFIX)) {
                phoneNum = url.substring(WTAI_PREFIX.length());
            } else if (url.startsWith(TEL_PREFIX)) {
                phoneNum = url.substring(TEL_PREFIX.length());
            }
            if (phoneNum != null && !"".equals(phoneNum)) {
                Uri uri = Uri.parse(TEL_PREFIX + phoneNum.trim());
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
            } else {
                if (url.startsWith("taoban")) {

                    // With no token or no stored cookie, the login screen opens and cookies are
                    // resynced on resume; otherwise cookies are synced now, which reloads the
                    // page. Any exception also takes the login path.
                    if (url.startsWith("taoban://callpage/loginview")) {
                        try {

                            String currentToken = UserApi.getCurrentToken();

                            CookieValue cookieValue = CookieHelper.getCookie();
                            if (TextUtils.isEmpty(currentToken) || cookieValue == null || TextUtils.isEmpty(cookieValue.cookie)) {
                                needReloadOnResume = true;
                                LoginFrag.start(webView.getContext(), null);
                            } else {
                                syncCookies();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            needReloadOnResume = true;
                            LoginFrag.start(webView.getContext(), null);
                        }
                    } else if (url.startsWith("taoban://callmethod/goback")) {
                        finishSelf();
                    } else if (url.startsWith("taoban://callpage/detailview")) {
                        // For detailview?infoid=42 the detail screen opens for id 42. A
                        // non-numeric value throws inside the loop and is skipped, and without a
                        // usable infoid nothing opens.
                        if (url.contains("?")) {
                            String query = url.substring(url.indexOf("?") + 1);
                            String[] paramTmpArr = query.split("&");
                            for (String param : paramTmpArr) {
                                String[] paramArr = param.split("=");
                                if (paramArr.length != 1) {
                                    try {
                                        String paramName = paramArr[0];
                                        String paramValue = paramArr[1];
                                        if (paramName.equalsIgnoreCase("infoid")) {
                                            int id = Integer.valueOf(paramValue);
                                            BeautyDetailAct.startById(context, id);
                                            return overrided;
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
                //taoban协议由应用处理，其它链接交给WebView加载。
                overrided = url.startsWith("taoban");
            }
            return overrided;
        }
    }

    //自己实现一个webchromeclient.
    final class WebViewChromeClient extends WebChromeClient {

        private WebViewChromeClient() {
        }

        /**
         * 处理网页中的alert消息.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Returning true means the app shows the alert. The dialog cannot be cancelled, so the
            // page waits until its button passes result to JsAlertConfirmListener.
            MessageDialog messageDialog = new MessageDialog(webView.getContext()).setContent(message).setSingleButton(
                    "确定", new JsAlertConfirmListener(this, result));
            PopupDialog dialog = new PopupDialog(webView.getContext());
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(messageDialog).show();
            return true;
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            return super.onJsBeforeUnload(view, url, message, result);
        }

        /**
         * 处理网页中的javascript confirm消息.
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            // The same non-cancellable dialog, with confirm and cancel buttons that each receive
            // the JsResult, so one of them answers the page.
            MessageDialog messageDialog = new MessageDialog(webView.getContext()).setContent(message).setLeftButton(
                    "确定", new JsConfirmListener(this, result)).setRightButton("取消",
                    new JsConfirmCancelListener(this, result));
            PopupDialog dialog = new PopupDialog(webView.getContext());
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(messageDialog).show();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        /**
         * 在这里获取网页的title.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The page title goes to the title bar only when the web title is wanted and the
            // activity gave none; an empty share title is filled from it once.
            super.onReceivedTitle(view, title);
            pageTitle = title;
            pageUrl = view.getUrl();
            if (params.useWebTitle && TextUtils.isEmpty(initialTitle)) {
                getTitleBar().setTitleText(pageTitle);
                if (params.shareable && shareInfo != null && TextUtils.isEmpty(shareInfo.title)) {
                    shareInfo.title = pageTitle;
                }
            }

        }

        /**
         * The openFileChooser overloads all store the single-Uri callback and open the picker.
         */
        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            openFileChooser(uploadFile);
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
            openFileChooser(uploadFile);
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile) {
            singleFilePathCallback = uploadFile;
            openPhotoPicker();
        }

        /**
         * Stores the multi-Uri callback and returns true, so the WebView waits for
         * deliverUploadResult to answer it.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            System.out.println(fileChooserParams);
            WebViewFrag.this.filePathCallback = filePathCallback;
            openPhotoPicker();
            return true;
        }
    }

    //装载分享组件
    ShareComponent shareComponent;


    /**
     * 装载webView的FloatingBar
     */
    FloatingBar floatingBar;

    /**
     * Take, pick and cancel share one listener, and WebViewFloatingBarListener receives dismissals
     * of the sheet.
     */
    private void initFloatingBar() {
        floatingBar = (FloatingBar) findView(R.id.floatingBar);
        floatingBar.setContentLayout(R.layout.upload_photo);
        floatingBar.findViewById(R.id.takePhoto).setOnClickListener(pickerClickListener);
        floatingBar.findViewById(R.id.pickPhoto).setOnClickListener(pickerClickListener);
        floatingBar.findViewById(R.id.cancel).setOnClickListener(pickerClickListener);
        floatingBar.setOnDismissListener(new WebViewFloatingBarListener(this));
    }

    /**
     * 图片选择器
     */
    ImagePicker photoPicker;

    /**
     * Pending chooser callbacks; deliverUploadResult answers whichever is set and then clears
     * both.
     */
    public ValueCallback<Uri[]> filePathCallback;

    private ValueCallback<Uri> singleFilePathCallback;


    /**
     * 在上传图片，调用浏览框之前，装载photoPicker.
     */
    private void openPhotoPicker() {
        // The picker is created once per fragment and reused; deleteResult drops any earlier
        // result before the sheet is shown again.
        if (photoPicker == null) {
            photoPicker = new ImagePicker(this);
            photoPicker.setCallback(new WebViewUriListener(this));
        }

        photoPicker.deleteResult();
        floatingBar.show();
    }

    /**
     * Permission results go to the picker once it exists, instead of the default handling.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (photoPicker != null) {
            photoPicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The default handling runs first, then the picker receives the result if it was created.
        super.onActivityResult(requestCode, resultCode, data);
        if (photoPicker != null) {
            photoPicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    WebServer localServer;

    /**
     * 判断页面是否属于应用自身的站点或本地服务.
     */
    private boolean isAppPage(String url) {
        // Accepts http or https URLs whose host equals the host of AppConfig.mobileUrl, or ends
        // with a dot plus that host, ignoring case; a host that only ends with the same letters,
        // without the dot, is rejected. A localhost URL is accepted only while the local server
        // exists and its port equals that of params.url.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || scheme == null
                || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        String appHost = Uri.parse(AppConfig.mobileUrl).getHost();
        if (appHost != null && (host.equalsIgnoreCase(appHost)
                || host.toLowerCase().endsWith("." + appHost.toLowerCase()))) {
            return true;
        }
        if (localServer != null && "localhost".equalsIgnoreCase(host)) {
            return uri.getPort() == Uri.parse(params.url).getPort();
        }
        return false;
    }

    /**
     * A picked image is sent as a one-element array or a single Uri, while null sends an empty
     * array or null, which also ends the request. Both callbacks are cleared afterwards even if
     * one throws, so the next chooser request starts fresh, and the picker's temp files are
     * cleared.
     */
    private void deliverUploadResult(Uri imgUri) {
        System.out.println("imgUri=" + imgUri);
        try {
            if (imgUri != null) {

                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(new Uri[]{imgUri});
                }


                if (singleFilePathCallback != null) {
                    singleFilePathCallback.onReceiveValue(imgUri);
                }
            } else {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(new Uri[]{});
                }

                if (singleFilePathCallback != null) {
                    singleFilePathCallback.onReceiveValue(null);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        filePathCallback = null;
        singleFilePathCallback = null;
        if (photoPicker != null) {
            photoPicker.clearTemp();
        }

    }

    // 供同包的监听类调用
    static void deliverUploadResult(WebViewFrag frag, Uri imgUri) {
        // Static entry that lets the listener classes in this package deliver a result.
        frag.deliverUploadResult(imgUri);
    }

}
