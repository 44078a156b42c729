/*
 * Surface view that sizes itself for video playback. In landscape it takes the screen's short side
 * minus the status bar as height and scales width to the video's aspect ratio. In portrait it uses
 * an explicit target size when both sides are set, and otherwise measures normally. The setters
 * only store values, which take effect on the next measure pass.
 */
package com.calnovex.beauty.core.ui.beauty.helper.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceView;

public class PlayerView extends SurfaceView {

    /**
     * Explicit portrait size, used only when both sides are positive.
     */
    private int targetWidth;
    private int targetHeight;
    /**
     * Video frame size used to derive the landscape width; zero on either side means unknown.
     */
    private int videoWidth;
    private int videoHeight;

    /**
     * 状态栏高度
     */
    private int statusBarHeight;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initStatusBarHeight();
    }

    private void initStatusBarHeight() {
        statusBarHeight = StatusBarHelper.getStatusBarHeight(getContext());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int height = Math.min(dm.heightPixels, dm.widthPixels);
            height = height - statusBarHeight;

            // Example: a 1080x2340 screen with a 63-pixel status bar gives height 1017, and a
            // 1280x720 video then gives width 1280*1017/720 = 1808.
            if (videoWidth > 0 && videoHeight > 0) {
                setMeasuredDimension((int) (videoWidth * height * 1.0f / videoHeight), height);
            } else {
                // Without a video size the status bar is not subtracted, and the view takes the
                // full screen in both dimensions.
                height = Math.min(dm.heightPixels, dm.widthPixels);
                setMeasuredDimension(Math.max(dm.widthPixels, dm.heightPixels), height);
            }
        } else if (targetWidth > 0 && targetHeight > 0) {
            setMeasuredDimension(targetWidth, targetHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setTargetW(int w) {
        this.targetWidth = w;
    }

    public void setTargetH(int h) {
        this.targetHeight = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claims every touch event, so none is passed on to parent views.
        return true;
    }
}
