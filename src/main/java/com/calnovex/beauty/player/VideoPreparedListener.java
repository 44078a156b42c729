package com.calnovex.beauty.player;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.util.AppContext;
import com.calnovex.beauty.R;

/**
 * Sizes and starts the video once prepared, then restores the seek position and progress updates.
 */
class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	final VideoController videoView;

	VideoPreparedListener(VideoController v) {
		videoView = v;
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		// keep state 4, otherwise switch to state 3 once prepared
		if (videoView.playState != 4) {
			videoView.playState = 3;
		}
		int videoWidth = mediaPlayer.getVideoWidth();
		int videoHeight = mediaPlayer.getVideoHeight();

		videoView.videoView.setVideoWidth(videoWidth);
		videoView.videoView.setVideoHeight(videoHeight);
		int minHeight = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.videobar);
		int minWidth = Math.min(AppContext.screenWidth, AppContext.screenHeight);
		float wd = videoWidth * 1.0f / minWidth;
		float hd = videoHeight * 1.0f / minHeight;

		// fit the video into the bar area while keeping its aspect ratio
		if (wd > hd) {
			// Wider than the bar: fill the width. E.g. bar 1080x600, video 1920x800 gives
			// 1080x450.
			videoView.portraitBarHeight = (int) (minWidth * videoHeight * 1.0f / videoWidth);
			videoView.pendingOrientation = minWidth;
		} else {
			// Otherwise the video is taller: fill the bar height and scale the width; this field
			// holds the target width.
			videoView.pendingOrientation = (int) (videoWidth * minHeight * 1.0f / videoHeight);
			videoView.portraitBarHeight = minHeight;
		}
		videoView.videoView.setTargetW(videoView.pendingOrientation);
		videoView.videoView.setTargetH(videoView.portraitBarHeight);
		videoView.videoView.start();
		// A nonzero tapCount is used as the position to resume from.
		if (videoView.tapCount != 0) {
			videoView.videoView.seekTo(videoView.tapCount);
		}
		videoView.playButton.setImageResource(R.drawable.video_btn_on);

		RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) videoView.coverView.getLayoutParams();

		imgParams.height = videoView.portraitBarHeight;
		videoView.coverView.setLayoutParams(imgParams);

		videoView.totalTimeText.setText(videoView.formatTime(videoView.videoView.getDuration()));
		videoView.startProgressTimer();
		// -1 means no resume position is pending.
		if (videoView.videoView.isPlaying() && videoView.pendingResumeSeek != -1) {
			videoView.videoView.seekTo(videoView.pendingResumeSeek);
		}

		videoView.uiHandler.postDelayed(videoView.progressRunnable, 200);

		videoView.applyPendingSeek();

		videoView.topBar.setVisibility(View.INVISIBLE);
	}
}
