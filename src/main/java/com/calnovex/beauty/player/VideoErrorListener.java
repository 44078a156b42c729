/*
 * Forwards playback errors to `VideoController.onError`; returning true marks each error handled,
 * so the completion listener is not invoked.
 */
package com.calnovex.beauty.player;

import android.media.MediaPlayer;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
	final VideoController controller;

	VideoErrorListener(VideoController controller) {
		this.controller = controller;
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		controller.onError();
		return true;
	}
}
