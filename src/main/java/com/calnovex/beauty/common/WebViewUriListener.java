/*
 * Passes the Uri returned by the image picker straight to WebViewFrag.deliverUploadResult for this
 * fragment.
 */
package com.calnovex.beauty.common;

import android.net.Uri;

import com.calnovex.beauty.common.ui.photo.ImagePicker;

class WebViewUriListener implements ImagePicker.ResultCallback {
    final WebViewFrag fragment;

    WebViewUriListener(WebViewFrag frag) {
        this.fragment = frag;
    }

    @Override
    public void onResult(Uri uri) {
        WebViewFrag.deliverUploadResult(fragment, uri);
    }
}
