/*
 * Runs once the MediaPlayer is prepared. It fits the video into a box as wide as the screen's
 * shorter side and as tall as the videobar dimension, and gives that size to the player view and
 * the cover. It then starts playback, restores a saved position and updates the play button, total
 * time label and progress timer.
 */
package com.calnovex.beauty.core.ui.beauty.helper.video;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.util.AppContext;
import com.calnovex.beauty.R;

class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoController controller;

    MediaPreparedListener(VideoController videoController) {
        this.controller = videoController;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // PAUSED survives preparation; any other state becomes PLAYING.
        if (this.controller.playState != VideoController.STATE_PAUSED) {
            this.controller.playState = VideoController.STATE_PLAYING;
        }
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        this.controller.playerView.setVideoWidth(videoWidth);
        this.controller.playerView.setVideoHeight(videoHeight);
        int barHeight = AppContext.getInstance().getResources().getDimensionPixelSize(R.dimen.videobar);
        int min = Math.min(AppContext.screenWidth, AppContext.screenHeight);
        // Comparing the two ratios picks the side that limits the fit, and the video keeps its own
        // ratio. With min 720 and barHeight 360, a 1920x720 video gives 2.67 > 2, so it becomes
        // 720 wide and 270 tall; a 1280x720 video gives 1.78, so it becomes 360 tall and 640 wide.
        if ((float) videoWidth / min > (float) videoHeight / barHeight) {
            this.controller.portraitHeight = (int) (videoHeight * min * 1.0f / videoWidth);
            this.controller.portraitWidth = min;
        } else {
            this.controller.portraitWidth = (int) (videoWidth * barHeight * 1.0f / videoHeight);
            this.controller.portraitHeight = barHeight;
        }
        // portraitWidth is the target width passed to playerView.
        this.controller.playerView.setTargetW(this.controller.portraitWidth);
        this.controller.playerView.setTargetH(this.controller.portraitHeight);
        this.controller.player.start();
        // A nonzero startPosition is passed to seekTo right after start().
        if (this.controller.startPosition != 0) {
            this.controller.player.seekTo(this.controller.startPosition);
        }
        this.controller.playButton.setImageResource(R.drawable.video_btn_on);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.controller.coverView.getLayoutParams();
        layoutParams.height = this.controller.portraitHeight;
        this.controller.coverView.setLayoutParams(layoutParams);
        this.controller.totalTimeView.setText(this.controller.formatTime(this.controller.player.getDuration()));
        this.controller.startProgressTimer();
        // This seek comes after the startPosition seek, so a saved pausedPosition wins when both
        // are set; -1 means none is saved.
        if (this.controller.player.isPlaying() && this.controller.pausedPosition != -1) {
            this.controller.player.seekTo(this.controller.pausedPosition);
        }
        this.controller.applyPendingSeek();
        // The bar is hidden but keeps its space.
        this.controller.topBar.setVisibility(View.INVISIBLE);
    }
}
