/*
 * When the animation it is attached to ends, sets the controller's bottomLayout to GONE, so the
 * layout leaves the screen only after its animation has run.
 */
package com.calnovex.beauty.core.ui.beauty.helper.video;

import android.view.View;
import android.view.animation.Animation;

class HideIndicatorAnimListener extends VideoController.EmptyAnimationListener {
    final VideoController controller;

    HideIndicatorAnimListener(VideoController videoController) {
        videoController.super();
        this.controller = videoController;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        this.controller.bottomLayout.setVisibility(View.GONE);
    }
}
