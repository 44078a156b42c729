/*
 * Runs once the media player is prepared. It sets the play state, sizes the portrait video bar and
 * cover image to the video's aspect ratio, and starts playback with any resume seek. It then shows
 * the total duration, starts progress updates and hides the top bar, all through the shared
 * `VideoController`.
 */
package com.calnovex.beauty.player;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.util.AppContext;
import com.calnovex.beauty.R;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	final VideoController controller;

	VideoPreparedListener(VideoController controller) {
		this.controller = controller;
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		// keep STATE_PAUSED, otherwise switch to STATE_PLAYING once prepared
		if (controller.playState != VideoController.STATE_PAUSED) {
			controller.playState = VideoController.STATE_PLAYING;
		}
		int videoWidth = mediaPlayer.getVideoWidth();
		int videoHeight = mediaPlayer.getVideoHeight();

		controller.videoView.setVideoWidth(videoWidth);
		controller.videoView.setVideoHeight(videoHeight);
		int minHeight = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.videobar);
		// Uses the shorter screen side as the width bound, so the bar size is the same in either
		// orientation.
		int minWidth = Math.min(AppContext.screenWidth, AppContext.screenHeight);
		float wd = videoWidth * 1.0f / minWidth;
		float hd = videoHeight * 1.0f / minHeight;

		// fit the video into the bar area while keeping its aspect ratio
		if (wd > hd) {
			controller.portraitBarHeight = (int) (minWidth * videoHeight * 1.0f / videoWidth);
			controller.portraitBarWidth = minWidth;
		} else {
			controller.portraitBarWidth = (int) (videoWidth * minHeight * 1.0f / videoHeight);
			controller.portraitBarHeight = minHeight;
		}
		controller.videoView.setTargetW(controller.portraitBarWidth);
		controller.videoView.setTargetH(controller.portraitBarHeight);
		controller.videoView.start();
		// A nonzero startPosition is used as the position to resume from.
		if (controller.startPosition != 0) {
			controller.videoView.seekTo(controller.startPosition);
		}
		controller.playButton.setImageResource(R.drawable.video_btn_on);

		RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) controller.coverView.getLayoutParams();

		imgParams.height = controller.portraitBarHeight;
		controller.coverView.setLayoutParams(imgParams);

		controller.totalTimeText.setText(controller.formatTime(controller.videoView.getDuration()));
		controller.startProgressTimer();
		// Unlike `SeekRetryTask`, this path leaves `pendingResumeSeek` set after seeking.
		if (controller.videoView.isPlaying() && controller.pendingResumeSeek != -1) {
			controller.videoView.seekTo(controller.pendingResumeSeek);
		}

		// The first progress update runs 200 ms after preparation.
		controller.uiHandler.postDelayed(controller.progressRunnable, 200);

		controller.applyPendingSeek();

		// `INVISIBLE` hides the bar but keeps its layout space.
		controller.topBar.setVisibility(View.INVISIBLE);
	}
}
