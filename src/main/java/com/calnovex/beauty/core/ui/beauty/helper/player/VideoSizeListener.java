/*
 * Reacts to the player reporting a new frame size. It stores the size on the owner, read from the
 * player rather than the callback arguments. Once both sides are non-zero, it fixes the surface
 * buffer to that size and asks the view to lay out again.
 */
package com.calnovex.beauty.core.ui.beauty.helper.player;

import android.media.MediaPlayer;
import android.util.Log;

class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    final VideoPlayer owner;

    VideoSizeListener(VideoPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        owner.videoWidth = mp.getVideoWidth();
        owner.videoHeight = mp.getVideoHeight();
        if (owner.videoWidth != 0 && owner.videoHeight != 0) {
            if (owner.surfaceHolder != null) {
                owner.surfaceHolder.setFixedSize(owner.videoWidth, owner.videoHeight);
            }
            if (owner.surfaceView != null) {
                owner.surfaceView.requestLayout();
            }
        }
        Log.i("VideoPlayer", "onVideoSizeChanged ,mVideoWidth=" + owner.videoWidth + ",mVideoHeight=" + owner.videoHeight);
    }
}
