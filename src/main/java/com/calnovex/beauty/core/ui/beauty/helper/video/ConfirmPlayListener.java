/*
 * Click listener pairing a VideoController with one BeautyEntity. Every click passes item.videoUrl
 * to startPlayback, reading the field at click time, so a later change to that entity's videoUrl
 * is what plays.
 */
package com.calnovex.beauty.core.ui.beauty.helper.video;

import android.view.View;

import com.calnovex.beauty.core.entity.BeautyEntity;

/**
 * Starts playback of the bound entity's videoUrl. The entity is fixed when the listener is
 * created.
 */
class ConfirmPlayListener implements View.OnClickListener {
    final BeautyEntity item;
    final VideoController controller;

    ConfirmPlayListener(VideoController videoController, BeautyEntity entity) {
        this.controller = videoController;
        this.item = entity;
    }

    @Override
    public void onClick(View view) {
        this.controller.startPlayback(this.item.videoUrl);
    }
}
