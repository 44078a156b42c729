package com.calnovex.beauty.core.ui.beauty.helper.video;

import android.media.MediaPlayer;

/**
 * Forwards the end of playback to the controller's onCompletion.
 */
class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoController player;

    MediaCompletionListener(VideoController videoController) {
        this.player = videoController;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.player.onCompletion();
    }
}
