/*
 * Animation listener that hides the top title bar when its leave animation ends; hideBars attaches
 * it.
 */
package com.calnovex.beauty.player;

import android.view.View;
import android.view.animation.Animation;

class TopBarHideListener extends VideoController.EmptyAnimationListener {
    final VideoController controller;

    TopBarHideListener(VideoController controller) {
        // The qualified super call supplies the controller as the outer instance that the inner
        // EmptyAnimationListener requires.
        controller.super();
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        controller.topBar.setVisibility(View.GONE);
    }
}
