/*
 * Prepares images for sharing. capture renders the current window to a bitmap, and saveBitmaps
 * scales bitmaps down and writes them as JPEG files in the app cache for a share to send.
 */
package com.calnovex.beauty.common.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.calnovex.beauty.common.ui.photo.BitmapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享图片处理：截屏，以及把要分享的图片缩放后存成文件
 */
public class SharePic {
    /**
     * Saved images are scaled down so that neither side exceeds this many pixels.
     */
    private static final int MAX_SIDE = 800;

    private final Context context;

    public SharePic(Context context) {
        // Keeps only the application context, so a SharePic held for a long time does not keep an
        // activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Draws the activity's window into a new bitmap; null when the window has no size yet.
     */
    public static Bitmap capture(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth();
        int height = decor.getHeight();
        // Width or height is zero before the window has been laid out.
        if (width <= 0 || height <= 0) {
            return null;
        }
        // ARGB_8888 takes 4 bytes per pixel, so a 1080x1920 window needs about 8 MB.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes each bitmap, scaled to at most MAX_SIDE, as a JPEG into the cache folder "share".
     * Bitmaps that are null or fail to save are left out of the returned list.
     */
    public List<File> saveBitmaps(List<Bitmap> bitmaps) {
        List<File> files = new ArrayList<File>();
        File dir = new File(context.getCacheDir(), "share");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = bitmaps.get(i);
            if (bitmap == null || bitmap.isRecycled()) {
                continue;
            }
            // For example, 1600x1200 becomes 800x600, while 640x480 is kept as it is.
            Bitmap scaled = BitmapUtils.scaleDown(bitmap, MAX_SIDE);
            // Files are named by list position, so skipped entries leave gaps and a later call
            // overwrites earlier files with the same index.
            File file = new File(dir, "share_" + i + ".jpg");
            if (BitmapUtils.saveToFile(scaled, file)) {
                files.add(file);
            }
            // The caller keeps its own bitmap; only the scaled copy is dropped here.
            if (scaled != bitmap) {
                scaled.recycle();
            }
        }
        return files;
    }
}
