/*
 * Forwards the MediaPlayer end-of-playback callback to the controller's onCompletion, dropping the
 * player argument so the controller handles the finish itself.
 */
package com.calnovex.beauty.core.ui.beauty.helper.video;

import android.media.MediaPlayer;

class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoController controller;

    MediaCompletionListener(VideoController videoController) {
        this.controller = videoController;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.controller.onCompletion();
    }
}
