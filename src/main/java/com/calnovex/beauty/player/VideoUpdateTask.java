package com.calnovex.beauty.player;

/**
 * When run, its only action is hiding the controller's bars.
 */
class VideoUpdateTask implements Runnable {
	
	final VideoController videoView;

	VideoUpdateTask(VideoController v) {
		videoView = v;
	}
	
	@Override
	public void run() {
		videoView.hideBars();
	}
}
