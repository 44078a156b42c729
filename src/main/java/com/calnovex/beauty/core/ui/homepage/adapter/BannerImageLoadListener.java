/*
 * Records the height of the first loaded banner image in BannerPagerAdapter's shared bannerHeight
 * and resizes the pager to it.
 */
package com.calnovex.beauty.core.ui.homepage.adapter;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 读取banner图片的监听
 */
class BannerImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    final BannerPagerAdapter adapter;

    BannerImageLoadListener(BannerPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // -1 means unset; after the first completion, later loads leave the height alone.
        if (BannerPagerAdapter.bannerHeight == -1) {
            BannerPagerAdapter.bannerHeight = loadedImage.getHeight();
            adapter.adjustHeight();
        }
    }
}
