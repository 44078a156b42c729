/*
 * Click handler for a page dialog's cancel button that answers the waiting script dialog by
 * cancelling it.
 */
package com.calnovex.beauty.common;

import android.view.View;
import android.webkit.JsResult;

class JsConfirmCancelListener implements View.OnClickListener {
    final WebViewFrag.WebViewChromeClient owner;
    final JsResult result;

    JsConfirmCancelListener(WebViewFrag.WebViewChromeClient owner, JsResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        // Cancelling also unblocks the page; for a confirm dialog the script receives false.
        result.cancel();
    }
}
