/*
 * Drives the WebView on a post detail page. It configures the view, puts the stored login cookie
 * into the WebView cookie store, loads a URL, and switches between the page and a no-connection
 * panel. loadUrl picks the first state from connectivity. The WebViewClient then tracks loadPhase
 * through the start, error and finish callbacks of the main URL, and showState turns the result
 * into visibility. Custom-scheme links start login, go back or open another post, and any other
 * link opens in a new WebViewFrag. destroyWebView hides the view and destroys it later through a
 * handler.
 */
package com.calnovex.beauty.core.ui.beauty.helper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.android.util.AppContext;
import com.android.util.device.NetworkUtils;
import com.android.util.log.Logger;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.BaseActivity;
import com.calnovex.beauty.common.WebViewFrag;
import com.calnovex.beauty.common.ui.MessageDialog;
import com.calnovex.beauty.core.user.api.UserApi;
import com.calnovex.beauty.core.api.user.model.CookieHelper;
import com.calnovex.beauty.core.api.user.model.CookieValue;
import com.calnovex.beauty.core.ui.beauty.frag.BeautyDetailAct;
import com.calnovex.beauty.core.ui.beauty.frag.BeautyDetailFrag;
import com.calnovex.beauty.core.ui.user.frag.LoginFrag;

import common.widget.dialog.PopupDialog;

import java.lang.reflect.Field;
import java.net.URI;

/**
 * 帖子详情中的webView
 * 
 */
public class WebViewBar implements View.OnClickListener {

  private BeautyDetailFrag fragment;
  /**
   * Last value passed to loadUrl; the client callbacks compare against it so only the main page
   * changes state, and retry taps reload it.
   */
  private String url;

  private View noConnectView;
  private ImageView noConnectImage;
  private View noConnectProgress;
  private TextView noConnectText;

  WebView webView;
  /**
   * Set when a link opens the login page; onResume then syncs cookies once and clears it.
   */
  private boolean reloadPending;

  // 当前网络状态
  private final int stateShowing = 1;
  private final int stateError = 2;
  private final int stateOffline = 3;
  private final int stateLoaded = 4;
  /**
   * Current panel state as recorded by showState; onClick allows a retry only from the offline or
   * error state.
   */
  private int state = stateShowing;

  // 加载进度
  private final int phaseStarted = 1;
  private final int phaseFailed = 2;
  private final int phaseFinished = 3;
  /**
   * Load progress of the main page. It becomes started in onPageStarted, and failed on an error or
   * on a finish while offline. onPageFinished reads it to choose the error panel over the loaded
   * page.
   */
  private int loadPhase = phaseFinished;

  /**
   * Views are fetched through fragment.findView, and noConnectView is used straight away, so the
   * fragment's views must already be findable. Settings are applied before cookies are synced and
   * before the handlers are installed.
   */
  public WebViewBar(BeautyDetailFrag frag) {
    fragment = frag;
    webView = (WebView) fragment.findView(R.id.web_view);

    noConnectView = fragment.findView(R.id.webview_noconnect);
    noConnectView.setOnClickListener(this);
    
    noConnectImage = (ImageView) fragment.findView(R.id.web_noconnect_img);
    noConnectProgress = fragment.findView(R.id.web_noconnect_progressbar);
    noConnectText = (TextView) fragment.findView(R.id.web_noconnect_txt);

    WebSettings ws = webView.getSettings();

    // 设置WebView属性，能够执行Javascript脚本
    ws.setDefaultTextEncodingName("UTF-8");
    ws.setJavaScriptEnabled(true);
    ws.setAllowFileAccess(true);
    ws.supportZoom();
    ws.setBuiltInZoomControls(true);
    ws.setDomStorageEnabled(true);

    // A wide viewport with overview mode lays the page out at its declared width, then zooms out
    // to fit the screen.
    ws.setUseWideViewPort(true);
    ws.setLoadWithOverviewMode(true);

    // GONE缩放按钮
    disableZoomControls();

    webView.getSettings().setAllowFileAccess(true);// 设置允许访问文件数据
    ws.setJavaScriptEnabled(true);// 设置支持javascript脚本
    webView.getSettings().setAllowFileAccess(true);

    webView.getSettings().setAppCacheEnabled(true);// 启用app缓存
    webView.getSettings().setDomStorageEnabled(true);
    webView.getSettings().setDatabaseEnabled(true);

    // When a stored cookie exists, syncCookies also reloads the view.
    syncCookies();

    webView.setWebChromeClient(new BarWebChromeClient());
    webView.setWebViewClient(new BarWebViewClient());
    // 设置下载
    webView.setDownloadListener(new DownloadHandler());
  }

  /**
   * JavaScript alerts are shown in the app's own popup dialog; the other overrides defer to the
   * default behaviour.
   */
  private final class BarWebChromeClient extends WebChromeClient {
    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
      return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
      MessageDialog dialog = new MessageDialog(webView.getContext()).setContent(message)
          .setSingleButton("确定");
      new PopupDialog(webView.getContext()).setContentView(dialog).show();
      // The alert is confirmed at once, before the user taps the button, so the page's script
      // continues without waiting.
      result.confirm();
      // Returning true tells the WebView the alert was handled, so it shows no dialog of its own.
      return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
      return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
        JsPromptResult result) {
      return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
      super.onReceivedTitle(view, title);
    }
  }

  /**
   * Records the state and switches visibility. Offline and error show the retry panel, with its
   * image and a message, over an invisible WebView; loaded and showing hide the panel. Any other
   * value is stored but changes no view.
   */
  private void showState(int s) {
    state = s;
    switch (state) {
      case stateOffline:
        // INVISIBLE keeps the WebView's layout space, unlike GONE.
        webView.setVisibility(View.INVISIBLE);
        noConnectView.setVisibility(View.VISIBLE);

        noConnectImage.setVisibility(View.VISIBLE);
        noConnectProgress.setVisibility(View.GONE);
        noConnectText.setText("当前无网络连接,点击重新加载!");
        break;
      case stateError:
        noConnectView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.INVISIBLE);

        noConnectImage.setVisibility(View.VISIBLE);
        noConnectProgress.setVisibility(View.GONE);
        noConnectText.setText("加载失败，点击重新加载");
        break;
      case stateLoaded:
        noConnectView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        break;
      case stateShowing:
        noConnectView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        break;
      default:
        break;
    }
  }

  /**
   * Changes only the WebView; the retry panel and the recorded state stay as they are.
   */
  public void setContentVisibility(int visible) {
    webView.setVisibility(visible);
  }

  /**
   * 响应onResume事件
   */
  public void onResume() {
    // After a link opened the login page, the cookie is synced once on return; the sync also
    // reloads the page when a cookie is stored.
    if (reloadPending) {
      syncCookies();
    }
    reloadPending = false;
  }

  public void loadUrl(String originUrl) {
    // The URL is stored even when empty, because onClick retries with it. An empty URL hides both
    // views without changing state.
    url = originUrl;
    if (!TextUtils.isEmpty(url)) {
      if (NetworkUtils.isConnected(AppContext.getContext())) {
        webView.loadUrl(url);
        showState(stateShowing);
      } else {
        showState(stateOffline);
      }
    } else {
      noConnectView.setVisibility(View.GONE);
      webView.setVisibility(View.GONE);
    }
  }

  /**
   * 同步cookies
   */
  private void syncCookies() {
    // Replaces the WebView's cookies with the stored login cookie, appending domain and path
    // attributes unless the cookie already contains them. When the stored domain or path is empty,
    // the host is taken from the url and the whole url is used as the path. For example, cookie
    // sid=1 with domain d and path /p is set as sid=1;domain=d;path=/p. Any failure, such as an
    // unparsable url, is caught and printed.
    try {
      CookieSyncManager.createInstance(webView.getContext());
      CookieManager cookieManager = CookieManager.getInstance();
      cookieManager.setAcceptCookie(true);
      // Existing session and persistent cookies are removed before the stored one is set.
      cookieManager.removeSessionCookie();
      cookieManager.removeAllCookie();
      CookieValue value = CookieHelper.getCookie();
      if (value != null) {
        Logger.log("WebViewBar", value.url);
        String urlKey = value.url;
        String cookie = value.cookie;
        String domain = value.domain;
        String path = value.path;
        if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(path)) {
          // 没有 domain 和 path 的时候，从 url 中获取
          URI uri = new URI(urlKey);
          domain = uri.getHost();
          path = urlKey;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(cookie);
        if (!cookie.contains(";domain=" + domain)) {
          sb.append(";domain=").append(domain);
        }
        if (!cookie.contains(";path=" + path)) {
          sb.append(";path=").append(path);
        }
        // The cookie is keyed by the stored url and flushed with sync; the value read back only
        // feeds the log.
        cookieManager.setCookie(urlKey, sb.toString());
        CookieSyncManager.getInstance().sync();
        String newCookie = cookieManager.getCookie(urlKey);
        if (newCookie != null) {
          Logger.log("webView.newCookie", urlKey);
        }
        // Reloads so the current page is requested again with the new cookie; there is no reload
        // when no cookie is stored.
        webView.reload();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Downloads are handed to whichever app handles ACTION_VIEW for the URL. A parse or launch
   * failure, such as no matching activity, is caught and printed.
   */
  private class DownloadHandler implements DownloadListener {
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
        String mimetype, long contentLength) {
      try {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        fragment.startActivity(intent);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Only callbacks whose URL equals the one given to loadUrl change loadPhase and the state; a
   * redirect to a different URL or a failing subresource is ignored.
   */
  private class BarWebViewClient extends WebViewClient {
    @Override
    public void onLoadResource(WebView view, String url) {
      super.onLoadResource(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      if (WebViewBar.this.url.equals(url)) {
        // 加载开始后状态为正在加载
        loadPhase = phaseStarted;
        showState(stateShowing);
      }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      // The offline check comes first, so a finish while disconnected shows the retry panel
      // whatever loadPhase held.
      if (WebViewBar.this.url.equals(url)) {
        if (!NetworkUtils.isConnected(AppContext.getContext())) {
          // 如果网络断开，显示重试按钮
          loadPhase = phaseFailed;
          showState(stateOffline);
        } else {
          // 如果加载过程中存在网络未连接现象
          // 则设定界面状态为加载失败
          if (loadPhase == phaseFailed) {
            showState(stateError);
          } else {
            showState(stateLoaded);
          }
          loadPhase = phaseFinished;
        }
      }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      super.onReceivedError(view, errorCode, description, failingUrl);
      // Error codes are not inspected: any error on the main URL marks the load failed, so the
      // next onPageFinished shows the error panel instead of the page.
      if (WebViewBar.this.url.equals(failingUrl)) {
        loadPhase = phaseFailed;
        showState(stateError);
      }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      // 证书校验失败时不继续加载
      handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

      if (!TextUtils.isEmpty(url)) {
        if (url.startsWith("taoban")) {
          // 如果是跳转到登录页面，但是已经登录的话，就直接把 cookie 等信息同步过去
          if (url.startsWith("taoban://callpage/loginview")) {
            try {
              String token = UserApi.getCurrentToken();
              CookieValue value = CookieHelper.getCookie();
              // Login opens when there is no token or no stored cookie, and reloadPending makes
              // onResume sync the cookie on return. Otherwise the existing cookie is synced now,
              // which reloads the page.
              if (TextUtils.isEmpty(token) || value == null || TextUtils.isEmpty(value.cookie)) {
                reloadPending = true;
                LoginFrag.start(webView.getContext(), null);
              } else {
                syncCookies();
              }
            } catch (Exception e) {
              e.printStackTrace();
              reloadPending = true;
              LoginFrag.start(webView.getContext(), null);
            }

            // 如果是专门跳转到返回方法，则表明此时需要返回上一级页面.
          } else if (url.startsWith("taoban://callmethod/goback")) {
            ((BaseActivity) fragment.getActivity()).goBack();

            // 如果是跳转到帖子详情页
          } else if (url.startsWith("taoban://callpage/detailview")) {
            // Parses the query by hand: pairs are split on & and =, and pairs without a value are
            // skipped. The first infoid key, in any case, whose value parses as an int opens that
            // post. For example, ?a=1&infoId=42 opens post 42. infoid=x throws
            // NumberFormatException, which is caught, and the loop moves on.
            if (url.contains("?")) {
              int index = url.indexOf("?");
              String query = url.substring(index + 1);
              String[] params = query.split("&");
              for (String param : params) {
                String[] indexes = param.split("=");
                if (indexes.length == 1) {
                  continue;
                }
                try {
                  String key = indexes[0];
                  String value = indexes[1];
                  if (key.equalsIgnoreCase("infoid")) {
                    int infoId = Integer.valueOf(value);
                    BeautyDetailAct.startById(fragment.getActivity(), infoId);
                    return true;
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
            }
          }
        } else {
          WebViewFrag.WebViewParams params = new WebViewFrag.WebViewParams();
          params.url = url;
          params.shareable = true;
          WebViewFrag.launch(webView.getContext(), params);
        }
        return true;
      }
      return false;
    }

  }

  /**
   * 隐藏webview的缩放按钮
   */
  public void disableZoomControls() {
    // Hides the on-screen zoom buttons while built-in zoom stays on. After Honeycomb the public
    // setting is used. On older versions, a new ZoomButtonsController with hidden controls is
    // written into the WebView's private field by reflection. Failures, such as the field not
    // existing, are caught and printed.
    try {
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
        webView.getSettings().setDisplayZoomControls(false);
      } else {
        Field field = WebView.class.getDeclaredField("mZoomButtonsController");
        field.setAccessible(true);
        ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(webView);
        mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
        try {
          field.set(webView, mZoomButtonsController);
        } catch (IllegalArgumentException e) {
          e.printStackTrace();
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        }
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Hides the WebView at once and destroys it through WebDestroyTask 200 ms later; a null webView
   * is ignored. The Handler uses the calling thread's Looper. On a thread without one, the
   * constructor throws, the exception is caught, and nothing is destroyed.
   */
  public void destroyWebView() {
    try {
      if (webView == null) {
        return;
      }
      webView.getSettings().setBuiltInZoomControls(true);
      webView.setVisibility(View.GONE);

      ViewConfiguration.getZoomControlsTimeout();
      new Handler().postDelayed(new WebDestroyTask(this), 200);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.webview_noconnect:
        // A tap reloads the saved URL only from the offline or error state; while showing or
        // loaded the panel is hidden and the tap does nothing.
        if (state != stateShowing && state != stateLoaded) {
          loadUrl(url);
        }
        break;
    }
  }

}
