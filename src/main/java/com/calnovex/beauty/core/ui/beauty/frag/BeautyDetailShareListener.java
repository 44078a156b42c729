/*
 * Builds share content for the detail activity's article when a share is prepared. The title joins
 * the app name and the article title, the text is fixed promotional copy, the link is built from
 * shareUrl and the id, and the image is the push drawable.
 */
package com.calnovex.beauty.core.ui.beauty.frag;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.util.AppContext;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.share.ShareCallback;
import com.calnovex.beauty.common.share.ShareHelper;
import com.calnovex.beauty.core.api.ApiUrls;
import com.umeng.socialize.bean.SHARE_MEDIA;

class BeautyDetailShareListener implements ShareCallback {
    final BeautyDetailAct detailAct;

    BeautyDetailShareListener(BeautyDetailAct act) {
        this.detailAct = act;
    }

    @Override
    public void prepare(SHARE_MEDIA share_media, ShareHelper shareHelper) {
        String shareTitle = AppContext.appName + "：" + detailAct.entity.title;
        String shareContent = "分享来自【" + AppContext.appName
                + "】，你的贴身美妆顾问，帮你从女生变女神。";
        // The page link is shareUrl with the article id appended.
        String pageUrl = ApiUrls.shareUrl + detailAct.entity.id;
        // The bitmap is decoded from resources on each prepare call and passed to shareHelper
        // twice: once through the one-argument setBitmap and once with false.
        Bitmap bitmap = BitmapFactory.decodeResource(
                detailAct.getResources(),
                R.drawable.push);
        shareHelper.setBitmap(bitmap);
        shareHelper
                .setTitle(shareTitle)
                .setContent(shareContent)
                .setBitmap(bitmap, false)
                .setLinkUrl(pageUrl);
    }
}
