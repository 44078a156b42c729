/*
 * Logs each MediaPlayer info event and forwards it to any user info listener, ignoring that
 * listener's answer and reporting true back every time.
 */
package com.calnovex.beauty.core.ui.beauty.helper.player;

import android.media.MediaPlayer;
import android.util.Log;

class InfoListener implements MediaPlayer.OnInfoListener {
    final VideoPlayer owner;

    InfoListener(VideoPlayer owner) {
        this.owner = owner;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        Log.i("VideoPlayer", "onInfo");
        if (owner.userInfoListener != null) {
            owner.userInfoListener.onInfo(mp, what, extra);
        }
        return true;
    }
}
