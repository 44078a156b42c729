/*
 * decodeAndRotate takes its angle as an argument, usually the value from getBitmapDegree for the
 * same path. That way the EXIF read and the two decode passes stay separate. saveBitmap writes a
 * finished bitmap back to storage.
 */
package com.photoselector.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.DisplayMetrics;

import com.calnovex.beauty.common.ui.photo.BitmapUtils;

import java.io.File;
import java.io.IOException;

/**
 * Reads, turns upright and writes the photos the selector hands to the clipper.
 */
public class ImageUtils {

    /**
     * The clockwise rotation (0, 90, 180 or 270) stored in the photo's EXIF orientation.
     */
    public static int getBitmapDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Mirrored, transposed and unknown orientations fall through to 0, so only pure
            // rotations are undone.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file counts as upright instead of failing.
            return 0;
        }
    }

    /**
     * Decodes the photo at a sample size that still covers the screen, then rotates it by degree.
     * Returns null when the file cannot be decoded.
     */
    public static Bitmap decodeAndRotate(Context context, int degree, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass fills only outWidth and outHeight, without allocating pixels.
        BitmapFactory.decodeFile(path, options);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The floor of 1 keeps the loop finite: with a zero requirement and zero bounds, the
        // halving test would hold forever.
        int reqWidth = Math.max(metrics.widthPixels, 1);
        int reqHeight = Math.max(metrics.heightPixels, 1);
        int sampleSize = 1;
        // The sample size doubles while the next halving still covers the screen on both axes: a
        // 4000x3000 photo on a 720x1280 screen gets 2 (2000x1500), because 4 would leave 750 rows,
        // fewer than 1280.
        while (options.outWidth / (sampleSize * 2) >= reqWidth
                && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || degree == 0) {
            return bitmap;
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
        // createBitmap may return the source itself, so the original is recycled only when a new
        // bitmap was made.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Writes bitmap to path as a JPEG, creating the parent directories.
     */
    public static void saveBitmap(String path, Bitmap bitmap) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        BitmapUtils.saveToFile(bitmap, file);
    }
}
