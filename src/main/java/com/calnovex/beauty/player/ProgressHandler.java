/*
 * Handles the controller's UI messages on the thread that built the controller, reading and
 * writing its fields directly. Message 1, posted each second by ProgressTimerTask, refreshes the
 * time text, seek bar, buffer bar, cover and loading views from the video view, and message 2
 * hides the bars. It uses and changes shared state: playState, pendingResumeSeek and the
 * lastProgress/progressTicks counters that checkBuffering resets.
 */
package com.calnovex.beauty.player;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ProgressHandler extends Handler {
    final VideoController controller;

    ProgressHandler(VideoController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1: { // 刷新播放进度
                final int position = controller.videoView.getCurrentPosition();
                if (position > 0) {
                    if (controller.videoView.isPlaying()) {

                        controller.playState = VideoController.STATE_PLAYING;//可能之前是暂停，要恢复为播放
                        controller.playTimeText.setText(controller.formatTime(position));
                        // The seek bar is kept as a 0–100 percentage: 30000 ms into a 120000 ms
                        // video gives 25.
                        int percent = 100 * position / controller.videoView.getDuration();
                        controller.seekBar.setProgress(percent);
                        // Within the last 100 ms the display is reset to 00:00 and 0, as
                        // onCompletion also does.
                        if (position > controller.videoView.getDuration() - 100) {
                            controller.playTimeText.setText("00:00");
                            controller.seekBar.setProgress(0);
                        }
                        controller.seekBar.setSecondaryProgress(controller.videoView.getBufferPercentage());

                        // A position saved by pause, onPause or a drag while paused is applied
                        // once, on the first tick where the video is playing again.
                        if (controller.pendingResumeSeek != -1) {
                            controller.videoView.seekTo(controller.pendingResumeSeek);
                            controller.pendingResumeSeek = -1;
                        }

                        // Only when coverAutoHide is set; the reporting step below hides the cover
                        // regardless.
                        if (controller.coverAutoHide && controller.coverView.getVisibility() == View.VISIBLE) {
                            controller.coverView.setVisibility(View.GONE);
                        }

                        // Hides the loading view once the played percentage is below the buffered
                        // percentage.
                        if (percent < controller.videoView.getBufferPercentage()) {
                            controller.loadingView.setVisibility(View.GONE);
                        }

                        // Only ticks where the position moved count. progressTicks goes from 0 to
                        // 1 on the first change, and from the second change on, each change hides
                        // cover and loading and reports the position. checkBuffering and
                        // showControls set it back to 0, so after a seek one extra moving tick
                        // passes before reporting.
                        if((position!=controller.lastProgressPosition) || (percent!=controller.lastProgressPercent)){
                            if(controller.progressTicks==1){
                                controller.progressTicks = 0;
                                if (controller.coverView.getVisibility() == View.VISIBLE) {
                                    controller.coverView.setVisibility(View.GONE);
                                }
                                if(controller.loadingView.getVisibility() == View.VISIBLE){
                                    controller.loadingView.setVisibility(View.GONE);
                                }
                                controller.reportPosition(position);
                            }
                            controller.lastProgressPosition = position;
                            controller.lastProgressPercent = percent;
                            controller.progressTicks += 1;
                        }
                    }
                } else {
                    // No position yet, for example while preparing, so the start state is shown.
                    controller.playTimeText.setText("00:00");
                    controller.seekBar.setProgress(0);
                }
            }
            break;
            case 2: { // 隐藏控制条
                controller.hideBars();
            }
            break;
        }
    }
}
