package com.calnovex.beauty.core.ui.beauty.helper.video;

import android.media.MediaPlayer;

class MediaErrorListener implements MediaPlayer.OnErrorListener {
    final VideoController player;

    MediaErrorListener(VideoController videoController) {
        this.player = videoController;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        this.player.onPlayError();
        return true;
    }
}
