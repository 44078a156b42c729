/*
 * Runnable wrapper around one VideoController, so hideBars can be handed to anything that accepts
 * a Runnable.
 */
package com.calnovex.beauty.player;

/**
 * When run, its only action is hiding the controller's bars.
 */
class HideBarsTask implements Runnable {
	
	final VideoController controller;

	HideBarsTask(VideoController controller) {
		this.controller = controller;
	}
	
	@Override
	public void run() {
		controller.hideBars();
	}
}
