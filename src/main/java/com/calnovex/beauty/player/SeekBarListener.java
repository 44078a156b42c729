/*
 * Handles user drags on the seek bar: auto-hiding of the bars is held off while the thumb is down
 * and rescheduled after release.
 */
package com.calnovex.beauty.player;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final VideoController controller;

    SeekBarListener(VideoController controller) {
        this.controller = controller;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        controller.uiHandler.postDelayed(controller.hideBarsRunnable, VideoController.HIDE_DELAY_MS);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        controller.uiHandler.removeCallbacks(controller.hideBarsRunnable);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Progress is read as a percentage, like the values ProgressHandler sets: 40 on a
            // 200000 ms video seeks to 80000 ms.
            int currentPosition = progress * controller.videoView.getDuration() / 100;
            controller.videoView.seekTo(currentPosition);
            // While paused, the target is also stored, so ProgressHandler seeks there again once
            // playback resumes.
            if(controller.playState==VideoController.STATE_PAUSED){
                controller.pendingResumeSeek = currentPosition;
            }
            controller.playTimeText.setText(controller.formatTime(currentPosition));
            controller.checkBuffering();
        }
    }
}
