/*
 * Marks the owning VideoPlayer completed when playback reaches its end, setting both actual and
 * requested state so nothing restarts it, then notifies any user completion listener.
 */
package com.calnovex.beauty.core.ui.beauty.helper.player;

import android.media.MediaPlayer;
import android.util.Log;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoPlayer owner;

    CompletionListener(VideoPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.i("VideoPlayer", "onCompletion");
        // completed
        owner.playState = VideoPlayer.STATE_COMPLETED;
        owner.targetState = VideoPlayer.STATE_COMPLETED;
        if (owner.userCompletionListener != null) {
            // The owner's current player field is passed on rather than the callback argument.
            owner.userCompletionListener.onCompletion(owner.mediaPlayer);
        }
    }
}
