package com.calnovex.beauty.core.ui.beauty.helper.video;

/**
 * Posted with a delay to auto-hide the controls. removeCallbacks with this task cancels the hide.
 */
class HidePanelTask implements Runnable {
    final VideoController player;

    HidePanelTask(VideoController videoController) {
        this.player = videoController;
    }

    @Override
    public void run() {
        this.player.hideControls();
    }
}
