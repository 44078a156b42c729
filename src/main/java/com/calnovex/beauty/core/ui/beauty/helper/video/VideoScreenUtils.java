/*
 * Static helpers that read the Activity's DisplayMetrics on every call; the two scale methods
 * return the side lengths unchanged, only widened to float.
 */
package com.calnovex.beauty.core.ui.beauty.helper.video;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen sizes for the video gestures. The values do not depend on the current orientation: the
 * width is the shorter side and the height the longer one, so callers swap them in landscape.
 */
public class VideoScreenUtils {

    /**
     * Shorter side of the screen in px (the width in portrait).
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Example: a 1080x1920 screen gives 1080 in portrait, and in landscape widthPixels 1920
        // with heightPixels 1080 still give 1080.
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    /**
     * Longer side of the screen in px (the height in portrait).
     */
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return Math.max(dm.widthPixels, dm.heightPixels);
    }

    /**
     * Horizontal drag distance that seeks over the whole duration: the portrait screen width.
     */
    public static float getSeekScale(Activity activity) {
        // The int widens to float, e.g. 1080 becomes 1080.0f, so a drag distance divided by it
        // keeps its fraction.
        return getScreenWidth(activity);
    }

    /**
     * Vertical drag distance for the volume and brightness gestures: the portrait screen height.
     */
    public static float getGestureScale(Activity activity) {
        return getScreenHeight(activity);
    }
}
