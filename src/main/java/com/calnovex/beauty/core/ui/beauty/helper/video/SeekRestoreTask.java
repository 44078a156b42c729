/*
 * Runnable that seeks the player to pausedPosition, only while it is playing and pausedPosition is
 * not -1, the same check onPrepared makes.
 */
package com.calnovex.beauty.core.ui.beauty.helper.video;

class SeekRestoreTask implements Runnable {
    final VideoController controller;

    SeekRestoreTask(VideoController videoController) {
        this.controller = videoController;
    }

    @Override
    public void run() {
        if (this.controller.player.isPlaying() && this.controller.pausedPosition != -1) {
            this.controller.player.seekTo(this.controller.pausedPosition);
        }
    }
}
