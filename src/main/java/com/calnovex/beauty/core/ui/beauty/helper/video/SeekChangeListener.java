package com.calnovex.beauty.core.ui.beauty.helper.video;

import android.widget.SeekBar;

class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {
    final VideoController player;

    SeekChangeListener(VideoController videoController) {
        this.player = videoController;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Controls auto-hide 5 s after the user lets go. The hide is cancelled while the thumb is
        // being dragged.
        this.player.uiHandler.postDelayed(this.player.hidePanelTask, 5000);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.player.uiHandler.removeCallbacks(this.player.hidePanelTask);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Only user changes seek, so setProgress from the progress tick does not seek. Percent
            // becomes ms: 25 of 120000 ms gives 30000.
            int position = (this.player.player.getDuration() * progress) / 100;
            this.player.player.seekTo(position);
            // In state 4 the target is also kept in pausedPosition.
            if (this.player.playState == 4) {
                this.player.pausedPosition = position;
            }
            this.player.playTimeView.setText(this.player.formatTime(position));
            this.player.checkBuffering();
        }
    }
}
