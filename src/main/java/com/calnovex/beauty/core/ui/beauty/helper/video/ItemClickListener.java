package com.calnovex.beauty.core.ui.beauty.helper.video;

import android.view.View;

import com.calnovex.beauty.core.entity.BeautyEntity;

/**
 * Starts playback of the bound entity's videoUrl. The entity is fixed when the listener is
 * created.
 */
class ItemClickListener implements View.OnClickListener {
    final BeautyEntity item;
    final VideoController player;

    ItemClickListener(VideoController videoController, BeautyEntity entity) {
        this.player = videoController;
        this.item = entity;
    }

    @Override
    public void onClick(View view) {
        this.player.startPlayback(this.item.videoUrl);
    }
}
