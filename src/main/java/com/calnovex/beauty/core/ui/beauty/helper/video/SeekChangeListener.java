/*
 * Links the seek bar to the player: touching the bar cancels the delayed hide of the controls,
 * releasing it reposts the hide after HIDE_DELAY_MS, and user moves seek the player.
 */
package com.calnovex.beauty.core.ui.beauty.helper.video;

import android.widget.SeekBar;

class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {
    final VideoController controller;

    SeekChangeListener(VideoController videoController) {
        this.controller = videoController;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.controller.uiHandler.postDelayed(this.controller.hidePanelTask, VideoController.HIDE_DELAY_MS);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.controller.uiHandler.removeCallbacks(this.controller.hidePanelTask);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Progress is a percent of the duration: 25 on a 120000 ms video seeks to 30000 ms.
            // Changes not made by the user, such as the handler's setProgress calls, are ignored,
            // so they cause no seek.
            int position = (this.controller.player.getDuration() * progress) / 100;
            this.controller.player.seekTo(position);
            // While paused, the target is also kept in pausedPosition.
            if (this.controller.playState == VideoController.STATE_PAUSED) {
                this.controller.pausedPosition = position;
            }
            this.controller.playTimeView.setText(this.controller.formatTime(position));
            this.controller.checkBuffering();
        }
    }
}
