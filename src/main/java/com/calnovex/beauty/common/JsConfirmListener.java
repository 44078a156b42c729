/*
 * Click handler that confirms the stored JavaScript confirm result, so the page's confirm call
 * returns true when tapped.
 */
package com.calnovex.beauty.common;

import android.view.View;
import android.webkit.JsResult;

class JsConfirmListener implements View.OnClickListener {
    final WebViewFrag.WebViewChromeClient owner;
    final JsResult result;

    JsConfirmListener(WebViewFrag.WebViewChromeClient owner, JsResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        result.confirm();
    }
}
