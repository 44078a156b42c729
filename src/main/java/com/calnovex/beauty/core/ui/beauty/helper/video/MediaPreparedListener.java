package com.calnovex.beauty.core.ui.beauty.helper.video;

import android.media.MediaPlayer;
import android.widget.RelativeLayout;

import com.android.util.AppContext;
import com.calnovex.beauty.R;

class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoController player;

    MediaPreparedListener(VideoController videoController) {
        this.player = videoController;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // State 4 survives preparation; any other state becomes 3.
        if (this.player.playState != 4) {
            this.player.playState = 3;
        }
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        this.player.playerView.setVideoWidth(videoWidth);
        this.player.playerView.setVideoHeight(videoHeight);
        int barHeight = AppContext.getInstance().getResources().getDimensionPixelSize(R.dimen.videobar);
        int min = Math.min(AppContext.screenWidth, AppContext.screenHeight);
        // Scales the video to the shorter screen side or to the bar height. In the first branch,
        // 1920x1080 with min 1080 gives portraitHeight 1080*1080/1920 = 607. Otherwise the height
        // is barHeight and the width scales to match.
        if ((float) videoWidth / min > (float) videoHeight / barHeight) {
            this.player.portraitHeight = (int) (videoHeight * min * 1.0f / videoWidth);
            this.player.extraOffset = min;
        } else {
            this.player.extraOffset = (int) (videoWidth * barHeight * 1.0f / videoHeight);
            this.player.portraitHeight = barHeight;
        }
        // extraOffset is the target width passed to playerView.
        this.player.playerView.setTargetW(this.player.extraOffset);
        this.player.playerView.setTargetH(this.player.portraitHeight);
        this.player.player.start();
        // A nonzero gestureFlag is passed to seekTo as the start position right after start().
        if (this.player.gestureFlag != 0) {
            this.player.player.seekTo(this.player.gestureFlag);
        }
        this.player.playButton.setImageResource(R.drawable.video_btn_on);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.player.coverView.getLayoutParams();
        // The cover height matches the computed video height.
        layoutParams.height = this.player.portraitHeight;
        this.player.coverView.setLayoutParams(layoutParams);
        this.player.totalTimeView.setText(this.player.formatTime(this.player.player.getDuration()));
        this.player.startProgressTimer();
        // A pausedPosition of -1 means there is no position to restore.
        if (this.player.player.isPlaying() && this.player.pausedPosition != -1) {
            this.player.player.seekTo(this.player.pausedPosition);
        }
        this.player.applyPendingSeek();
        // 4 is View.INVISIBLE: the bar is hidden but keeps its space.
        this.player.topBar.setVisibility(4);
    }
}
