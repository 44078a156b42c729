/*
 * Hands `MediaPlayer` completion callbacks to the shared `VideoController`'s `onCompletion`.
 */
package com.calnovex.beauty.player;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	final VideoController controller;

	VideoCompletionListener(VideoController controller) {
		this.controller = controller;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		controller.onCompletion();
	}
}
