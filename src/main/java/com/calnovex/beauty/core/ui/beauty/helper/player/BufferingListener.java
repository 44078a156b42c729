/*
 * Records MediaPlayer buffering progress on the owning VideoPlayer, where getBufferPercentage
 * reads it, then forwards the same event to any user buffering listener.
 */
package com.calnovex.beauty.core.ui.beauty.helper.player;

import android.media.MediaPlayer;

class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final VideoPlayer owner;

    BufferingListener(VideoPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        owner.bufferPercent = percent;
        if (owner.userBufferingListener != null) {
            owner.userBufferingListener.onBufferingUpdate(mp, percent);
        }
    }
}
