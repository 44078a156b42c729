/*
 * Loads an image from a uri at a bounded size in two decode passes, scales bitmaps so the longer
 * side fits a limit, and writes bitmaps as JPEG files. Failures return null or false instead of
 * throwing.
 */
package com.calnovex.beauty.common.ui.photo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 图片读取与保存，供ImagePicker缩放拍照或相册选取的图片。
 */
public class BitmapUtils {

    /**
     * Decodes the image behind uri (file: or content:) so that neither side exceeds maxSize.
     * Returns null when the image cannot be read.
     */
    public static Bitmap loadBitmap(Activity activity, Uri uri, int maxSize) {
        InputStream in = null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            in = activity.getContentResolver().openInputStream(uri);
            // The first pass reads only the size. That uses up the stream, so it is closed and
            // opened again for the real decode.
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
            // A size of zero or less means the data was not a decodable image.
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return null;
            }

            // The sample size halves the image while it is still at least twice maxSize.
            int longest = Math.max(bounds.outWidth, bounds.outHeight);
            // For example, 4000 pixels with maxSize 1000 gives sample 4, since 4000/8=500 stops
            // the loop. 3000 pixels gives sample 2, decoding 1500, which scaleDown then brings to
            // 1000.
            int sampleSize = 1;
            while (longest / (sampleSize * 2) >= maxSize) {
                sampleSize *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            in = activity.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                return null;
            }

            Bitmap scaled = scaleDown(bitmap, maxSize);
            if (scaled != bitmap) {
                // The intermediate decode is freed once a scaled copy exists. When scaleDown
                // returned the same bitmap, it is kept.
                bitmap.recycle();
            }
            return scaled;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The bitmap scaled so that its longer side is at most maxSize; the same bitmap when it fits.
     */
    public static Bitmap scaleDown(Bitmap bitmap, int maxSize) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int side = Math.max(width, height);
        if (side <= maxSize) {
            return bitmap;
        }
        // Integer math: 1200x900 with maxSize 800 gives 800x600. The max with 1 keeps a 4000x2
        // image from shrinking to a zero height.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, width * maxSize / side),
                Math.max(1, height * maxSize / side), true);
    }

    /**
     * Writes the bitmap to file as JPEG. Returns false when writing fails.
     */
    public static boolean saveToFile(Bitmap bitmap, File file) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality is 90 of 100, and an existing file at the path is overwritten.
            boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return saved;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
