/*
 * Cancel handler for the mobile-network prompt: playback stays idle and the replay overlay is
 * shown, so the user can start it later.
 */
package com.calnovex.beauty.player;

import android.view.View;

class CancelPlayListener implements View.OnClickListener {
    final VideoController controller;

    CancelPlayListener(VideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.playState = VideoController.STATE_IDLE;
        controller.replayView.setVisibility(View.VISIBLE);
    }
}
