/*
 * Each timer tick posts message 1 to the controller's uiHandler, moving progress work off the
 * Timer thread onto the handler's thread.
 */
package com.calnovex.beauty.core.ui.beauty.helper.video;

import java.util.TimerTask;

 class ProgressTimerTask extends TimerTask {
	 final VideoController controller;

	ProgressTimerTask(VideoController videoController) {
		controller = videoController;
	}

	@Override
	public void run() {
		controller.uiHandler.sendEmptyMessage(1);
	}
}
