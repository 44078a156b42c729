/*
 * Routes MediaPlayer errors to the controller's onPlayError.
 */
package com.calnovex.beauty.core.ui.beauty.helper.video;

import android.media.MediaPlayer;

class MediaErrorListener implements MediaPlayer.OnErrorListener {
    final VideoController controller;

    MediaErrorListener(VideoController videoController) {
        this.controller = videoController;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        this.controller.onPlayError();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
