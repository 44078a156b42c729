/*
 * Measures a VideoView so that in landscape it fills the screen height less the status bar, with
 * width scaled to the video's aspect ratio when that is known, and in portrait uses an explicit
 * target size when both target values are positive, otherwise the normal VideoView measure. Video
 * and target sizes come only from the setters and are read at measure time, so they take effect on
 * the next layout pass. The view also consumes all touches and reaches the internal MediaPlayer by
 * reflection.
 */
package com.calnovex.beauty.core.ui.beauty.helper.video;

import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.VideoView;

import java.lang.reflect.Field;

/**
 * 全屏播放返回宽高方式
 */
public class FullScreenVideoView extends VideoView{
    /**
     * Video's own pixel size; zero until set, which makes landscape measuring fall back to the
     * screen size.
     */
    private int videoWidth, videoHeight;
    /**
     * Portrait override size, used only when both values are above zero.
     */
    private int targetWidth, targetHeight;
    private int statusBarHeight;//状态栏高度
    public FullScreenVideoView(Context context) {
        this(context, null);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The status bar height is read once at construction and not refreshed later.
     */
    private void init() {
        statusBarHeight=com.calnovex.beauty.core.ui.beauty.helper.player.StatusBarHelper.getStatusBarHeight(getContext());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //xml设置大小在竖屏的时候有用，在横屏下，强制使用全屏
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int screenHeight = dm.heightPixels;

            //竖直方向去掉状态栏
            int height = screenHeight-statusBarHeight;
            // Example: a 1280×720 video with a height of 1020 gives a width of (int)(1280 × 1020 /
            // 720) = 1813, keeping the aspect ratio even if that exceeds the screen width.
            if (videoWidth > 0 && videoHeight > 0) {
                setMeasuredDimension((int) (videoWidth * height * 1.0f / videoHeight), height);
            } else {
                int screenWidth = dm.widthPixels;
                // Without a video size, the width is the larger screen dimension; for example,
                // 1080 and 1920 give 1920.
                setMeasuredDimension(screenWidth <= screenHeight ? screenHeight : screenWidth, height);
            }
        }else {
            if (targetWidth > 0 && targetHeight > 0) {
                setMeasuredDimension(targetWidth, targetHeight);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setTargetW(int width) {
        targetWidth = width;
    }

    public void setTargetH(int height) {
        targetHeight = height;
    }

    /**
     * Reads VideoView's private mMediaPlayer field; returns null when the field is missing,
     * inaccessible or not yet set.
     */
    public MediaPlayer getMediaPlayer() {
        try {
            Field field = VideoView.class.getDeclaredField("mMediaPlayer");
            field.setAccessible(true);
            return (MediaPlayer) field.get(this);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returning true without calling super means VideoView's own touch handling never runs for
     * this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // consume every touch event
        return true;
    }
}
