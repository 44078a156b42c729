/*
 * Fills a ShareHelper with the share data for the fragment's current page: a title, a fixed
 * promotional text naming the app, the page link from shareInfo and the bundled push icon. The
 * platform argument is not read, so every platform gets the same content.
 */
package com.calnovex.beauty.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.util.AppContext;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.share.ShareCallback;
import com.calnovex.beauty.common.share.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

class WebViewShareListener implements ShareCallback {
    final WebViewFrag fragment;

    WebViewShareListener(WebViewFrag frag) {
        this.fragment = frag;
    }

    @Override
    public void prepare(SHARE_MEDIA platform, ShareHelper helper) {
        // The app name and page title are joined by a full-width colon.
        String title = AppContext.appName + "：" + fragment.shareInfo.title;
        String content = "分享来自【" + AppContext.appName + "】，你的贴身美妆顾问，帮你从女生变女神。";
        String targetUrl = fragment.shareInfo.url;

        // Decoded again on every share and used as the image.
        Bitmap shareIcon = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.push);

        helper.setTitle(title).setContent(content).setBitmap(shareIcon, false).setLinkUrl(targetUrl);
    }
}
