/*
 * Sets the controller's topBar to GONE when the animation it listens to ends.
 */
package com.calnovex.beauty.core.ui.beauty.helper.video;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimEndListener extends VideoController.EmptyAnimationListener {
    final VideoController controller;

    HideOnAnimEndListener(VideoController videoController) {
        // EmptyAnimationListener is an inner class of VideoController, so this qualified super
        // call supplies its enclosing instance.
        videoController.super();
        this.controller = videoController;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        this.controller.topBar.setVisibility(View.GONE);
    }
}
