package com.calnovex.beauty.player;

// Seeks to the pending resume position once playback is running.
class SeekRetryTask implements Runnable {
	
	final VideoController videoView;

	SeekRetryTask(VideoController v) {
		videoView = v;
	}
	
	@Override
	public void run() {
		// Skips the seek when not yet playing or when no position is pending (-1).
		if (videoView.videoView.isPlaying() && videoView.pendingResumeSeek != -1) {
			videoView.videoView.seekTo(videoView.pendingResumeSeek);
			videoView.pendingResumeSeek = -1;
		}
	}
}
