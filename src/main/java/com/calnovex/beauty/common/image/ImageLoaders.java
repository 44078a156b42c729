package com.calnovex.beauty.common.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.b.a.b.c_2;
import com.b.a.b.f.a_2;

import java.io.File;

/**
 * 图片加载类
 */
public class ImageLoaders {
    /**
     * Created on the first getInstance call, always as a DefaultImageLoader; synchronized so
     * concurrent first calls share one instance.
     */
    private static ImageLoader instance;

    /**
     * 默认的图片加载创建
     */
    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new DefaultImageLoader();
        }

        return instance;
    }

    /**
     * 通过图片ID创建显示参数
     * @param resId  图片ID
     */
    public static c_2 createDisplayOptions(int resId) {
        // Passes resId to each of the three builder calls that take a resource id. It uses the
        // shared decode settings with RGB_565, at 2 bytes per pixel: e.g. a 100×100 image takes
        // 20,000 bytes instead of 40,000 with ARGB_8888.
        return new c_2.a_2()
                .c(resId)
                .d(resId)
                .b(resId)
                .d(true)
                .b(true)
                .a(DefaultImageLoader.createDecodeOptions())
                .a(Bitmap.Config.RGB_565)
                .d();
    }

    /**
     * 图片加载接口
     */
    public interface ImageLoader {
        void display(String url, ImageView iv);

        void displayFromFile(String localFile, ImageView imageView);

        void displayWithDefault(String url, ImageView iv);

        void displayWithListener(String url, ImageView iv, a_2 l);

        void displayFromFileWithListener(String localFile, ImageView iv, a_2 l);

        void displayWithListenerAndOptions(String url, ImageView iv, a_2 l, c_2 options);

        void displayFromFileWithListenerAndOptions(String localFile, ImageView iv, a_2 l, c_2 options);

        void displayWithListenerAndLoading(String url, ImageView iv, a_2 l, int loadingResId);

        void displayWithLoading(String url, ImageView iv, int loadingResId);

        void displayWithOptions(String url, ImageView iv, c_2 options);

        void loadWithListener(String url, a_2 l);

        void loadWithListenerAndOptions(String url, a_2 l, c_2 options);

        File getCachedFile(String url);

        Bitmap getCachedBitmap(String url);

        Bitmap loadBitmap(String url);

        void clearCache();
    }
}
