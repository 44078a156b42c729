/*
 * Confirm handler for the mobile-network prompt; it keeps the chosen item and starts playback of
 * its video URL when tapped.
 */
package com.calnovex.beauty.player;

import android.view.View;

import com.calnovex.beauty.core.entity.BeautyEntity;

class ConfirmPlayListener implements View.OnClickListener {
    final VideoController controller;
    final BeautyEntity videoItem;

    ConfirmPlayListener(VideoController controller, BeautyEntity videoItem) {
        this.controller = controller;
        this.videoItem = videoItem;
    }

    @Override
    public void onClick(View v) {
        controller.startPlayback(videoItem.videoUrl);
    }
}
