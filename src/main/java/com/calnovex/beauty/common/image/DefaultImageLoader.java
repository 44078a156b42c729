/*
 * Implements the app's image-loading interface on top of Universal Image Loader's shared
 * ImageLoader instance. A static block builds three preset option sets once, and all three share
 * one decode-options object. Display calls use a preset, the caller's options, or options built
 * per call around a given loading image. Several methods wrap their argument as a file: URI and so
 * read local paths, while display, displayWithListener, displayWithListenerAndOptions and the two
 * load methods pass URLs through unchanged. The cache helpers query or clear the library's memory
 * and disk caches directly.
 */
package com.calnovex.beauty.common.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.calnovex.beauty.R;

import java.io.File;

/**
 * 默认的图片加载类
 */
public class DefaultImageLoader implements ImageLoaders.ImageLoader {
    /**
     * No placeholder images; results are cached both in memory and on disk.
     */
    public static DisplayImageOptions plainOptions;
    public static DisplayImageOptions placeholderOptions;
    public static DisplayImageOptions fallbackOptions;

    static {
        // One options object serves all three presets, so changing it would affect each of them.
        BitmapFactory.Options opts = createDecodeOptions();

        plainOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .decodingOptions(opts)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // Shows download_img_def while loading, on failure and for an empty URI; cached on disk
        // only, not in memory.
        placeholderOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.download_img_def)
                .showImageOnFail(R.drawable.download_img_def)
                .showImageOnLoading(R.drawable.download_img_def)
                .cacheOnDisk(true)
                .decodingOptions(opts)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // Same placeholders as placeholderOptions, but cached in memory only, not on disk.
        fallbackOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.download_img_def)
                .showImageOnFail(R.drawable.download_img_def)
                .showImageOnLoading(R.drawable.download_img_def)
                .cacheInMemory(true)
                .decodingOptions(opts)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Returns a new object on every call. RGB_565 uses two bytes per pixel instead of four, so a
     * 100x100 image takes 20,000 bytes rather than 40,000. The purgeable flags let the system
     * reclaim the decoded pixels.
     */
    public static BitmapFactory.Options createDecodeOptions() {
        final BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inPurgeable = true;
        opts.inInputShareable = true;

        return opts;
    }

    @Override
    public void displayWithListener(String url, ImageView iv, ImageLoadingListener l) {
        ImageLoader.getInstance().displayImage(url, iv, placeholderOptions, l);
    }

    @Override
    public void display(String url, ImageView iv) {
        ImageLoader.getInstance().displayImage(url, iv, placeholderOptions);
    }

    @Override
    public void displayFromFile(String localFile, ImageView iv) {
        // Unlike display(), the path is first passed through Scheme.FILE.wrap before loading.
        String url = ImageDownloader.Scheme.FILE.wrap(localFile);
        ImageLoader.getInstance().displayImage(url, iv, placeholderOptions);
    }

    @Override
    public void displayFromFileWithListener(String localFile, ImageView iv, ImageLoadingListener l) {
        String url = ImageDownloader.Scheme.FILE.wrap(localFile);
        ImageLoader.getInstance().displayImage(url, iv, placeholderOptions, l);
    }

    @Override
    public void displayWithDefault(String url, ImageView iv) {
        // Goes through FILE.wrap like the file methods, and uses fallbackOptions rather than
        // placeholderOptions.
        String localFile = ImageDownloader.Scheme.FILE.wrap(url);
        ImageLoader.getInstance().displayImage(localFile, iv, fallbackOptions);
    }

    @Override
    public void displayWithListenerAndOptions(String url, ImageView iv, ImageLoadingListener l, DisplayImageOptions options) {
        // The caller's options are used as given, and the URL is not wrapped.
        ImageLoader.getInstance().displayImage(url, iv, options, l);
    }

    @Override
    public void displayWithListenerAndLoading(
            String url, ImageView iv, ImageLoadingListener l, int loadingResId) {

        // Built fresh on every call: loadingResId shows while loading and for an empty URI,
        // failures show download_img_def, and images are cached in memory only.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(loadingResId)
                .showImageOnFail(R.drawable.download_img_def)
                .showImageOnLoading(loadingResId)
                .cacheInMemory(true)
                .decodingOptions(createDecodeOptions())
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        String localFile = ImageDownloader.Scheme.FILE.wrap(url);
        ImageLoader.getInstance().displayImage(localFile, iv, options, l);
    }

    @Override
    public void displayWithLoading(String url, ImageView iv, int loadingResId) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(loadingResId)
                .showImageOnFail(R.drawable.download_img_def)
                .showImageOnLoading(loadingResId)
                .cacheInMemory(true)
                .decodingOptions(createDecodeOptions())
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        String localFile = ImageDownloader.Scheme.FILE.wrap(url);
        ImageLoader.getInstance().displayImage(localFile, iv, options);
    }

    @Override
    public void loadWithListener(String url, ImageLoadingListener l) {
        // Loads without a target view using the library's configured default options; the bitmap
        // reaches the caller through the listener.
        ImageLoader.getInstance().loadImage(url, l);
    }

    @Override
    public File getCachedFile(String url) {
        return ImageLoader.getInstance().getDiskCache().get(url);
    }

    @Override
    public Bitmap loadBitmap(String localFile) {
        // Looks the key up in the disk cache and decodes the whole file at full size; returns null
        // when the cache gives no file.
        File file = ImageLoader.getInstance().getDiskCache().get(localFile);
        if (file != null) {
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        }

        return null;
    }

    @Override
    public void loadWithListenerAndOptions(String url, ImageLoadingListener l, DisplayImageOptions options) {
        ImageLoader.getInstance().loadImage(url, options, l);
    }

    @Override
    public Bitmap getCachedBitmap(String localFile) {
        // A memory-cache lookup only: nothing is loaded, so a key that is not cached gives null.
        return ImageLoader.getInstance().getMemoryCache().get(localFile);
    }

    @Override
    public void displayWithOptions(String url, ImageView iv, DisplayImageOptions options) {
        String localFile = ImageDownloader.Scheme.FILE.wrap(url);
        ImageLoader.getInstance().displayImage(localFile, iv, options);
    }

    @Override
    public void clearCache() {
        // Clears memory first, then disk; both caches belong to the shared library instance, so
        // every user of it is affected.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
    }

    @Override
    public void displayFromFileWithListenerAndOptions(
            String localFile, ImageView iv, ImageLoadingListener l, DisplayImageOptions options) {

        String url = ImageDownloader.Scheme.FILE.wrap(localFile);
        ImageLoader.getInstance().displayImage(url, iv, options, l);
    }
}
