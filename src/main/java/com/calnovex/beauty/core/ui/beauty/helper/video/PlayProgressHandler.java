/*
 * Drives the playback UI from handler messages. A what of 1 refreshes the time label, seek bar,
 * buffer bar and cover and loading views from the player's position, and a what of 2 hides the
 * controls. While the controller's paused flag is set, a tick does none of this: it only pauses a
 * player that is still playing and records wasPlaying.
 */
package com.calnovex.beauty.core.ui.beauty.helper.video;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PlayProgressHandler extends Handler {
    final VideoController controller;

    PlayProgressHandler(VideoController videoController) {
        this.controller = videoController;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                if (this.controller.paused) {
                    if (this.controller.player.isPlaying()) {
                        this.controller.player.pause();
                        this.controller.wasPlaying = true;
                        return;
                    }
                    return;
                }
                int currentPosition = this.controller.player.getCurrentPosition();
                if (currentPosition <= 0) {
                    this.controller.playTimeView.setText("00:00");
                    this.controller.seekBar.setProgress(0);
                } else if (this.controller.player.isPlaying()) {
                    this.controller.playState = VideoController.STATE_PLAYING;
                    this.controller.playTimeView.setText(this.controller.formatTime(currentPosition));
                    // Progress is a whole percent of the duration: 30000 ms into 120000 ms gives
                    // 25.
                    int progress = (currentPosition * 100) / this.controller.player.getDuration();
                    this.controller.seekBar.setProgress(progress);
                    // Within the last 100 ms the label and bar snap back to zero; for example
                    // 119950 of 120000 ms is past 119900.
                    if (currentPosition > this.controller.player.getDuration() - 100) {
                        this.controller.playTimeView.setText("00:00");
                        this.controller.seekBar.setProgress(0);
                    }
                    this.controller.seekBar.setSecondaryProgress(this.controller.player.getBufferPercentage());
                    if (this.controller.coverVisible && this.controller.coverView.getVisibility() == View.VISIBLE) {
                        this.controller.coverView.setVisibility(View.GONE);
                    }
                    // The loading view is hidden once the played percent is behind the buffered
                    // percent.
                    if (progress < this.controller.player.getBufferPercentage()) {
                        this.controller.loadingView.setVisibility(View.GONE);
                    }
                    // Only a changed position or percent counts here. Starting from hideCounter 0,
                    // the first change just raises it to 1. After that, each change resets it to 0
                    // and raises it back to 1, so every later change hides the cover and loading
                    // views and calls notifyProgress.
                    if (currentPosition != this.controller.lastPosition || progress != this.controller.lastPercent) {
                        if (this.controller.hideCounter == 1) {
                            this.controller.hideCounter = 0;
                            if (this.controller.coverView.getVisibility() == View.VISIBLE) {
                                this.controller.coverView.setVisibility(View.GONE);
                            }
                            if (this.controller.loadingView.getVisibility() == View.VISIBLE) {
                                this.controller.loadingView.setVisibility(View.GONE);
                            }
                            this.controller.notifyProgress(currentPosition);
                        }
                        this.controller.lastPosition = currentPosition;
                        this.controller.lastPercent = progress;
                        this.controller.hideCounter++;
                    }
                }
                break;
            case 2:
                this.controller.hideControls();
                break;
            default:
        }
    }
}
