package com.calnovex.beauty.core.ui.beauty.helper.video;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Main-thread handler that drives the playback UI. What 1 is a progress tick and what 2 hides the
 * controls; other codes are ignored.
 */
class PlayProgressHandler extends Handler {
    final VideoController player;

    PlayProgressHandler(VideoController videoController) {
        this.player = videoController;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                // While paused, a player that is still running is paused here and wasPlaying
                // records that it had been playing. No UI is updated on this tick.
                if (this.player.paused) {
                    if (this.player.player.isPlaying()) {
                        this.player.player.pause();
                        this.player.wasPlaying = true;
                        return;
                    }
                    return;
                }
                int currentPosition = this.player.player.getCurrentPosition();
                if (currentPosition <= 0) {
                    this.player.playTimeView.setText("00:00");
                    this.player.seekBar.setProgress(0);
                } else if (this.player.player.isPlaying()) {
                    this.player.playState = 3;
                    this.player.playTimeView.setText(this.player.formatTime(currentPosition));
                    // Progress is a percentage of the duration. For example, position 30000 ms of
                    // 120000 ms gives 25. Multiplying before dividing keeps integer precision.
                    int progress = (currentPosition * 100) / this.player.player.getDuration();
                    this.player.seekBar.setProgress(progress);
                    // Within the last 100 ms the time text and seek bar are reset to zero, as at
                    // the start.
                    if (currentPosition > this.player.player.getDuration() - 100) {
                        this.player.playTimeView.setText("00:00");
                        this.player.seekBar.setProgress(0);
                    }
                    this.player.seekBar.setSecondaryProgress(this.player.player.getBufferPercentage());
                    if (this.player.coverVisible && this.player.coverView.getVisibility() == 0) {
                        this.player.coverView.setVisibility(View.GONE);
                    }
                    // The loading view is hidden only once the buffered percentage is ahead of the
                    // played percentage.
                    if (progress < this.player.player.getBufferPercentage()) {
                        this.player.loadingView.setVisibility(View.GONE);
                    }
                    // Runs only when position or percentage changed since the last tick. Once
                    // hideCounter reaches 1 it is reset and then incremented back to 1. From then
                    // on, every changed tick clears the overlays and calls notifyProgress.
                    if (currentPosition != this.player.seekStartX || progress != this.player.seekStartY) {
                        if (this.player.hideCounter == 1) {
                            this.player.hideCounter = 0;
                            if (this.player.coverView.getVisibility() == View.VISIBLE) {
                                this.player.coverView.setVisibility(View.GONE);
                            }
                            if (this.player.loadingView.getVisibility() == View.VISIBLE) {
                                this.player.loadingView.setVisibility(View.GONE);
                            }
                            this.player.notifyProgress(currentPosition);
                        }
                        this.player.seekStartX = currentPosition;
                        this.player.seekStartY = progress;
                        VideoController videoView = this.player;
                        videoView.hideCounter = videoView.hideCounter + 1;
                    }
                }
                break;
            case 2:
                this.player.hideControls();
                break;
            default:
        }
    }
}
