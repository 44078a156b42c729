/*
 * Scales each banner bitmap to the screen width before it is cached and shown. When a new bitmap
 * is produced, the source bitmap is recycled.
 */
package com.calnovex.beauty.core.ui.homepage.adapter;

import android.graphics.Bitmap;

import com.android.util.AppContext;
import com.android.util.image.BitmapEffects;

/**
 * 调整banner宽度
 */
class BannerBitmapProcessor implements com.nostra13.universalimageloader.core.process.BitmapProcessor {

    final BannerPagerAdapter adapter;

    BannerBitmapProcessor(BannerPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        Bitmap scaledBitmap = BitmapEffects.scaleToScreenWidth(AppContext.getContext(),
                bitmap);

        if (scaledBitmap != bitmap) { // 如果缩放了，则回收之前的bitmap
            if (!bitmap.isRecycled()) {
                // When the scaler returns its input unchanged, that bitmap is not recycled, since
                // it is the one returned.
                bitmap.recycle();
            }
        }

        return scaledBitmap;
    }
}
