/*
 * Runnable that destroys WebViewBar's WebView when it is set; destroyWebView posts it with a 200
 * ms delay.
 */
package com.calnovex.beauty.core.ui.beauty.helper;

class WebDestroyTask implements Runnable {
  final WebViewBar owner;

  WebDestroyTask(WebViewBar owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if (owner.webView != null) {
      owner.webView.destroy();
    }
  }
}
