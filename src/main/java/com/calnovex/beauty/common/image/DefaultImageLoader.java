package com.calnovex.beauty.common.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.b.a.b.c_2;
import com.b.a.b.d.b_2;
import com.b.a.b.d_2;
import com.b.a.b.f.a_2;
import com.calnovex.beauty.R;

import java.io.File;

/**
 * 默认的图片加载类
 */
public class DefaultImageLoader implements ImageLoaders.ImageLoader {
    /**
     * Built once in the static block and shared by every call that uses them; all three decode as
     * RGB_565.
     */
    public static c_2 plainOptions;
    public static c_2 placeholderOptions;
    public static c_2 fallbackOptions;

    static {
        // One Options object is shared by all three option sets, so changing it affects them all.
        BitmapFactory.Options opts = createDecodeOptions();

        plainOptions = new c_2.a_2()
                .b(true)
                .d(true)
                .a(opts)
                .a(Bitmap.Config.RGB_565)
                .d();

        placeholderOptions = new c_2.a_2()
                .c(R.drawable.download_img_def)
                .d(R.drawable.download_img_def)
                .b(R.drawable.download_img_def)
                .d(true)
                .a(opts)
                .a(Bitmap.Config.RGB_565)
                .d();

        fallbackOptions = new c_2.a_2()
                .c(R.drawable.download_img_def)
                .d(R.drawable.download_img_def)
                .b(R.drawable.download_img_def)
                .b(true)
                .a(opts)
                .a(Bitmap.Config.RGB_565)
                .d();
    }

    /**
     * Returns a new object on each call. RGB_565 halves memory compared with ARGB_8888 but drops
     * alpha, so transparent areas show opaque. inPurgeable and inInputShareable only take effect
     * on older Android versions; newer ones ignore them.
     */
    public static BitmapFactory.Options createDecodeOptions() {
        final BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inPurgeable = true;
        opts.inInputShareable = true;

        return opts;
    }

    @Override
    public void displayWithListener(String url, ImageView iv, a_2 l) {
        d_2.a().a(url, iv, placeholderOptions, l);
    }

    @Override
    public void display(String url, ImageView iv) {
        d_2.a().a(url, iv, placeholderOptions);
    }

    @Override
    public void displayFromFile(String localFile, ImageView iv) {
        // Unlike display(), the path is first passed through b_2.a_2.FILE.b before loading.
        String url = b_2.a_2.FILE.b(localFile);
        d_2.a().a(url, iv, placeholderOptions);
    }

    @Override
    public void displayFromFileWithListener(String localFile, ImageView iv, a_2 l) {
        String url = b_2.a_2.FILE.b(localFile);
        d_2.a().a(url, iv, placeholderOptions, l);
    }

    @Override
    public void displayWithDefault(String url, ImageView iv) {
        // Goes through FILE.b like the file methods, and uses fallbackOptions rather than
        // placeholderOptions.
        String localFile = b_2.a_2.FILE.b(url);
        d_2.a().a(localFile, iv, fallbackOptions);
    }

    @Override
    public void displayWithListenerAndOptions(String url, ImageView iv, a_2 l, c_2 options) {
        // The caller's options and listener are used as given; no defaults are filled in.
        d_2.a().a(url, iv, options, l);
    }

    @Override
    public void displayWithListenerAndLoading(
            String url, ImageView iv, a_2 l, int loadingResId) {

        // A new options object per call, so loadingResId can differ between calls; the second
        // builder call always gets R.drawable.download_img_def.
        c_2 options = new c_2.a_2()
                .c(loadingResId)
                .d(R.drawable.download_img_def)
                .b(loadingResId)
                .b(true)
                .a(createDecodeOptions())
                .a(Bitmap.Config.RGB_565)
                .d();

        String localFile = b_2.a_2.FILE.b(url);
        d_2.a().a(localFile, iv, options, l);
    }

    @Override
    public void displayWithLoading(String url, ImageView iv, int loadingResId) {
        c_2 options = new c_2.a_2()
                .c(loadingResId)
                .d(R.drawable.download_img_def)
                .b(loadingResId)
                .b(true)
                .a(createDecodeOptions())
                .a(Bitmap.Config.RGB_565)
                .d();

        String localFile = b_2.a_2.FILE.b(url);
        d_2.a().a(localFile, iv, options);
    }

    @Override
    public void loadWithListener(String url, a_2 l) {
        d_2.a().a(url, l);
    }

    @Override
    public File getCachedFile(String url) {
        return d_2.a().f().a(url);
    }

    @Override
    public Bitmap loadBitmap(String localFile) {
        // Looked up in the same cache as getCachedFile. Returns null when nothing is cached;
        // decodeFile also returns null if the file cannot be decoded. It decodes at full size with
        // default settings, not createDecodeOptions.
        File file = d_2.a().f().a(localFile);
        if (file != null) {
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        }

        return null;
    }

    @Override
    public void loadWithListenerAndOptions(String url, a_2 l, c_2 options) {
        d_2.a().a(url, options, l);
    }

    @Override
    public Bitmap getCachedBitmap(String localFile) {
        return d_2.a().c().a(localFile);
    }

    @Override
    public void displayWithOptions(String url, ImageView iv, c_2 options) {
        String localFile = b_2.a_2.FILE.b(url);
        d_2.a().a(localFile, iv, options);
    }

    @Override
    public void clearCache() {
        d_2.a().k();
    }

    @Override
    public void displayFromFileWithListenerAndOptions(
            String localFile, ImageView iv, a_2 l, c_2 options) {

        String url = b_2.a_2.FILE.b(localFile);
        d_2.a().a(url, iv, options, l);
    }
}
