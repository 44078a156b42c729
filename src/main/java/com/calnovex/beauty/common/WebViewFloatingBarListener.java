/*
 * When the floating bar is dismissed, sends a null upload result to the fragment through
 * WebViewFrag.deliverUploadResult.
 */
package com.calnovex.beauty.common;

import common.widget.FloatingBar;

class WebViewFloatingBarListener implements FloatingBar.OnDismissListener {
    final WebViewFrag fragment;

    WebViewFloatingBarListener(WebViewFrag frag) {
        this.fragment = frag;
    }

    @Override
    public void onDismiss() {
        WebViewFrag.deliverUploadResult(fragment, null);
    }
}
