/*
 * Animation listener that hides the bottom control layout once its leave animation finishes;
 * hideBars attaches it.
 */
package com.calnovex.beauty.player;

import android.view.View;
import android.view.animation.Animation;

class BottomBarHideListener extends VideoController.EmptyAnimationListener {
    final VideoController controller;

    BottomBarHideListener(VideoController controller) {
        // EmptyAnimationListener is a non-static inner class, so its constructor needs the
        // controller as the enclosing instance.
        controller.super();
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        controller.bottomLayout.setVisibility(View.GONE);
    }
}
