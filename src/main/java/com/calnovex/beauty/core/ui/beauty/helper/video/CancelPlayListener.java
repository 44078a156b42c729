/*
 * Click listener bound to one VideoController at construction. It writes the controller's
 * playState and replayView fields directly, which needs those fields visible within this package.
 */
package com.calnovex.beauty.core.ui.beauty.helper.video;

import android.view.View;

/**
 * Sets playState to STATE_IDLE and shows the replay view. Nothing else on the player changes.
 */
class CancelPlayListener implements View.OnClickListener {
    final VideoController controller;

    CancelPlayListener(VideoController videoController) {
        this.controller = videoController;
    }

    @Override
    public void onClick(View view) {
        this.controller.playState = VideoController.STATE_IDLE;
        this.controller.replayView.setVisibility(View.VISIBLE);
    }
}
