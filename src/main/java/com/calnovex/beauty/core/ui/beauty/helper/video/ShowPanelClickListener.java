package com.calnovex.beauty.core.ui.beauty.helper.video;

import android.view.View;

/**
 * Sets playState to 1 and shows the replay view. Nothing else on the player changes.
 */
class ShowPanelClickListener implements View.OnClickListener {
    final VideoController player;

    ShowPanelClickListener(VideoController videoController) {
        this.player = videoController;
    }

    @Override
    public void onClick(View view) {
        this.player.playState = 1;
        this.player.replayView.setVisibility(View.VISIBLE);
    }
}
