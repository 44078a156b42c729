/*
 * Returns the status bar height in pixels, read by reflection from the platform's internal
 * dimension resource, or estimated as 25 density-independent pixels if that lookup throws.
 */
package com.calnovex.beauty.core.ui.beauty.helper.player;

import android.content.Context;

import java.lang.reflect.Field;

public class StatusBarHelper {

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int sbar = -1;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Field field = c.getField("status_bar_height");
            int resId = Integer.parseInt(field.get(null).toString());
            sbar = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
            //默认状态栏高度为25
            sbar = (int) (25 * context.getResources().getDisplayMetrics().density + 0.5f);
        }
        return sbar;
    }
}
