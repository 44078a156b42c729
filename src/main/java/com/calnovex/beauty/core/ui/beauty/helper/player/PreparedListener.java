/*
 * Handles the end of asynchronous preparation: marks the owner prepared, notifies the user,
 * records the video size, and, if a surface is still attached, starts playback when start() was
 * asked for earlier, applies any deferred seek and fixes the surface buffer to the video size.
 */
package com.calnovex.beauty.core.ui.beauty.helper.player;

import android.media.MediaPlayer;
import android.util.Log;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoPlayer owner;

    PreparedListener(VideoPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.i("VideoPlayer", "onPrepared");
        // prepared
        owner.playState = VideoPlayer.STATE_PREPARED;
        // The user listener runs before videoWidth and videoHeight are updated below, so it still
        // sees the previous values.
        if (owner.userPreparedListener != null) {
            owner.userPreparedListener.onPrepared(owner.mediaPlayer);
        }
        owner.videoWidth = mp.getVideoWidth();
        owner.videoHeight = mp.getVideoHeight();

        int seekToPosition = owner.seekPosition;

        if (owner.surfaceHolder != null) {
            // Starts only if the caller asked to play (target state playing).
            if (owner.targetState == VideoPlayer.STATE_PLAYING) {
                owner.start();
            }
            // seekPosition wins over pendingSeek; seekTo acts at once here because the state is
            // now prepared or playing, and it clears both.
            if (seekToPosition > 0) {
                owner.seekTo(seekToPosition);
            } else if (owner.pendingSeek > 0) {
                owner.seekTo(owner.pendingSeek);
            }
            if (owner.videoWidth != 0 && owner.videoHeight != 0) {
                owner.surfaceHolder.setFixedSize(owner.videoWidth, owner.videoHeight);
            }
        }
    }
}
