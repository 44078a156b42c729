package com.calnovex.beauty.core.ui.beauty.helper.video;

/**
 * Re-seeks to pausedPosition only while playing; -1 means there is nothing to restore.
 */
class SeekRestoreTask implements Runnable {
    final VideoController player;

    SeekRestoreTask(VideoController videoController) {
        this.player = videoController;
    }

    @Override
    public void run() {
        if (this.player.player.isPlaying() && this.player.pausedPosition != -1) {
            this.player.player.seekTo(this.player.pausedPosition);
        }
    }
}
