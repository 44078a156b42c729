/*
 * Converts dp to pixels by the display density, rounded; 1.5 dp at density 2 gives 3.
 */
package com.android.util.device;

import android.content.Context;

/**
 * dp 与像素换算
 */
public class DensityUtils {

	public static int dpToPx(Context context, float dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
