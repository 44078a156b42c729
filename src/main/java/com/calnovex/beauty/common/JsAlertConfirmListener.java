/*
 * Click handler that confirms the stored JavaScript alert result, so the page's alert call returns
 * once the button is tapped.
 */
package com.calnovex.beauty.common;

import android.view.View;
import android.webkit.JsResult;

class JsAlertConfirmListener implements View.OnClickListener {
    final WebViewFrag.WebViewChromeClient owner;
    final JsResult result;

    JsAlertConfirmListener(WebViewFrag.WebViewChromeClient owner, JsResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        result.confirm();
    }
}
