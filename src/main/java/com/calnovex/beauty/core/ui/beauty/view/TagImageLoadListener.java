/*
 * Marks a TagCategoryView's image as loaded once the loader reports completion, which stops later
 * loadImageWhenOnline retries.
 */
package com.calnovex.beauty.core.ui.beauty.view;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 加载标签图片
 */
class TagImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    final TagCategoryView categoryView;

    TagImageLoadListener(TagCategoryView categoryView) {
        this.categoryView = categoryView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Failed or cancelled loads leave the flag true.
        categoryView.needsImageLoad = false;
    }
}
