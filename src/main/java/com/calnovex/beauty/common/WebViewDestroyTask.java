/*
 * Destroys the fragment's WebView when run, and does nothing if the fragment has no WebView.
 */
package com.calnovex.beauty.common;

class WebViewDestroyTask implements Runnable {
    final WebViewFrag fragment;

    WebViewDestroyTask(WebViewFrag frag) {
        this.fragment = frag;
    }

    @Override
    public void run() {
        if (fragment.webView != null) {
            fragment.webView.destroy();
        }
    }
}
