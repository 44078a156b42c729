/*
 * Puts the owning VideoPlayer into the error state, both actual and requested, and offers the
 * error to any user listener; openVideo also calls it directly when setting up the source throws.
 */
package com.calnovex.beauty.core.ui.beauty.helper.player;

import android.media.MediaPlayer;
import android.util.Log;

class ErrorListener implements MediaPlayer.OnErrorListener {
    final VideoPlayer owner;

    ErrorListener(VideoPlayer owner) {
        this.owner = owner;
    }

    @Override
    public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
        Log.d("VideoPlayer", "Error: " + framework_err + "," + impl_err);
        // error
        owner.playState = VideoPlayer.STATE_ERROR;
        owner.targetState = VideoPlayer.STATE_ERROR;

        /* If an error handler has been supplied, use it and finish. */
        if (owner.userErrorListener != null) {
            if (owner.userErrorListener.onError(owner.mediaPlayer, framework_err, impl_err)) {
                return true;
            }
        }
        // True is returned whatever the user listener answered, so the MediaPlayer treats every
        // error as handled.
        return true;
    }
}
