/*
 * Timer task that only posts message 1 to uiHandler, moving each progress refresh off the Timer
 * thread onto the handler's thread.
 */
package com.calnovex.beauty.player;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final VideoController controller;

    ProgressTimerTask(VideoController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // 1: 刷新播放进度
        controller.uiHandler.sendEmptyMessage(1);
    }
}
