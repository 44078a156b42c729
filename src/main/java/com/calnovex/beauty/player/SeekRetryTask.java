package com.calnovex.beauty.player;

// Seeks to the pending resume position once playback is running.
class SeekRetryTask implements Runnable {
	
	final VideoController controller;

	SeekRetryTask(VideoController controller) {
		this.controller = controller;
	}
	
	@Override
	public void run() {
		// Skips the seek when not yet playing or when no position is pending (-1).
		if (controller.videoView.isPlaying() && controller.pendingResumeSeek != -1) {
			controller.videoView.seekTo(controller.pendingResumeSeek);
			controller.pendingResumeSeek = -1;
		}
	}
}
