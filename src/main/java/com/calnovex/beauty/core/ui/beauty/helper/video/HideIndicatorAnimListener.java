package com.calnovex.beauty.core.ui.beauty.helper.video;

import android.view.View;
import android.view.animation.Animation;

/**
 * Removes bottomLayout from view only when its hide animation ends, so the animation plays on a
 * visible layout.
 */
class HideIndicatorAnimListener extends VideoController.EmptyAnimationListener {
    final VideoController player;

    HideIndicatorAnimListener(VideoController videoController) {
        videoController.super();
        this.player = videoController;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        this.player.bottomLayout.setVisibility(View.GONE);
    }
}
