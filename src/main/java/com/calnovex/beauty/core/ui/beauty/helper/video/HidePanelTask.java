/*
 * Runnable that hides the controller's controls; SeekChangeListener posts it after a drag and
 * cancels it during one.
 */
package com.calnovex.beauty.core.ui.beauty.helper.video;

class HidePanelTask implements Runnable {
    final VideoController controller;

    HidePanelTask(VideoController videoController) {
        this.controller = videoController;
    }

    @Override
    public void run() {
        this.controller.hideControls();
    }
}
