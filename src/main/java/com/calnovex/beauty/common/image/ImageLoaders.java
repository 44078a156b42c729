/*
 * Holds the app-wide image loader behind an interface, created on first request as a
 * DefaultImageLoader, and builds display options that use one drawable for every placeholder
 * state. Every call to getInstance returns the same object once it has been created.
 */
package com.calnovex.beauty.common.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

/**
 * 图片加载类
 */
public class ImageLoaders {
    private static ImageLoader instance;

    /**
     * 默认的图片加载创建
     */
    public static synchronized ImageLoader getInstance() {
        // Because the method is synchronized, two threads calling it first at the same time still
        // create only one instance.
        if (instance == null) {
            instance = new DefaultImageLoader();
        }

        return instance;
    }

    /**
     * 通过图片ID创建显示参数
     * @param resId  图片ID
     */
    public static DisplayImageOptions createDisplayOptions(int resId) {
        // resId covers the empty-URI, failure and loading states. The result caches in memory and
        // on disk and decodes as RGB_565 with fresh decode options. Each call builds a new options
        // object.
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(resId)
                .showImageOnFail(resId)
                .showImageOnLoading(resId)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .decodingOptions(DefaultImageLoader.createDecodeOptions())
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * 图片加载接口
     */
    public interface ImageLoader {
        void display(String url, ImageView iv);

        void displayFromFile(String localFile, ImageView imageView);

        void displayWithDefault(String url, ImageView iv);

        void displayWithListener(String url, ImageView iv, ImageLoadingListener l);

        void displayFromFileWithListener(String localFile, ImageView iv, ImageLoadingListener l);

        void displayWithListenerAndOptions(String url, ImageView iv, ImageLoadingListener l, DisplayImageOptions options);

        void displayFromFileWithListenerAndOptions(String localFile, ImageView iv, ImageLoadingListener l, DisplayImageOptions options);

        void displayWithListenerAndLoading(String url, ImageView iv, ImageLoadingListener l, int loadingResId);

        void displayWithLoading(String url, ImageView iv, int loadingResId);

        void displayWithOptions(String url, ImageView iv, DisplayImageOptions options);

        void loadWithListener(String url, ImageLoadingListener l);

        void loadWithListenerAndOptions(String url, ImageLoadingListener l, DisplayImageOptions options);

        File getCachedFile(String url);

        Bitmap getCachedBitmap(String url);

        Bitmap loadBitmap(String url);

        void clearCache();
    }
}
