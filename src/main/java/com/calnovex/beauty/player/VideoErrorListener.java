package com.calnovex.beauty.player;

import android.media.MediaPlayer;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
	final VideoController videoView;

	VideoErrorListener(VideoController v) {
		videoView = v;
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		videoView.onError();
		// Returning true marks the error handled, so OnCompletionListener is not called.
		return true;
	}
}
