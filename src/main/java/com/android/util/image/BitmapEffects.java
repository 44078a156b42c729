/*
 * Scales a bitmap to the screen width, keeping its aspect ratio.
 */
package com.android.util.image;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 图片缩放处理
 */
public class BitmapEffects {

	/**
	 * 按屏幕宽度等比缩放；宽度已一致时返回原图（调用方据此判断是否回收原图）
	 */
	public static Bitmap scaleToScreenWidth(Context context, Bitmap bitmap) {
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		int width = bitmap.getWidth();
		if (width == screenWidth || width <= 0 || screenWidth <= 0) {
			return bitmap;
		}
		// Height scales by the same ratio and is at least 1: a 1080x1920 bitmap on a 720-pixel
		// screen becomes 720x1280.
		int height = Math.max(1, Math.round(bitmap.getHeight() * (float) screenWidth / width));
		return Bitmap.createScaledBitmap(bitmap, screenWidth, height, true);
	}
}
