/*
 * Turns touches on the video view into seeking and bar toggling. ACTION_MOVE measures motion since
 * the last handled point and, once it passes touchSlop, treats it as horizontal or vertical.
 * Horizontal moves call fastForward or rewind with the distance; vertical ones are not acted on.
 * ACTION_UP toggles the bars when the whole gesture stayed within touchSlop of the down point, and
 * the touch coordinates and tapValid live on the controller.
 */
package com.calnovex.beauty.player;

import android.view.MotionEvent;
import android.view.View;

class VideoTouchListener implements View.OnTouchListener {
    final VideoController controller;

    VideoTouchListener(VideoController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float X = event.getX();
        float Y = event.getY();
        boolean isVertical;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN :
                // The float point moves with each handled ACTION_MOVE, while the int copy keeps
                // the origin for tap detection on ACTION_UP.
                controller.touchDownX = X;
                controller.touchDownY = Y;
                controller.touchDownXPx = (int)X;
                controller.touchDownYPx = (int)Y;
                break;

            case MotionEvent.ACTION_MOVE :
                float deltaX = X - controller.touchDownX;
                float deltaY = Y - controller.touchDownY;
                float absDeltaX = Math.abs(deltaX);
                float absDeltaY = Math.abs(deltaY);

                // Both axes past the slop: the larger one wins. One axis past: that axis. Both
                // under the slop, or a difference exactly equal to it, falls to the last branch.
                if (absDeltaX > controller.touchSlop && absDeltaY > controller.touchSlop) {
                    if (absDeltaX < absDeltaY) {
                        isVertical = true;
                    } else {
                        isVertical = false;
                    }
                } else if (absDeltaX < controller.touchSlop && absDeltaY > controller.touchSlop) {
                    isVertical = true;
                } else if (absDeltaX > controller.touchSlop && absDeltaY < controller.touchSlop) {
                    isVertical = false;
                } else {
                    // The reference point is not moved here, so small moves add up until one axis
                    // exceeds touchSlop.
                    break;
                }
                // isVertical is true when vertical movement dominates. Nothing is done for it.
                if (isVertical) {
                    // 垂直滑动暂不处理
                    if (X < (controller.screenWidth / 2)) {
                        if (deltaY > 0) {
                        } else if (deltaY < 0) {
                        } else {
                            // no scroll
                        }
                    } else {
                        if (deltaY > 0) {
                        } else if (deltaY < 0) {
                        } else {
                            // no scroll
                        }
                    }
                } else {
                    // Each move seeks by the distance since the last handled point, so seeking
                    // follows the finger step by step.
                    if (deltaX > 0) {
                        controller.fastForward(absDeltaX);
                    } else if (deltaX < 0) {
                        controller.rewind(absDeltaX);
                    } else {
                        // no scroll
                    }
                }
                // Moving the reference point makes the next delta incremental.
                controller.touchDownX = X;
                controller.touchDownY = Y;
                break;

            case MotionEvent.ACTION_UP :
                // Travel beyond touchSlop from the down point marks the gesture as not a tap.
                if (Math.abs(X - controller.touchDownXPx) > controller.touchSlop || Math.abs(Y - controller.touchDownYPx) > controller.touchSlop) {
                    controller.tapValid = false;
                }
                controller.touchDownX =0;
                controller.touchDownY = 0;
                controller.touchDownXPx = 0;
                // A tap toggles the bars only once the playback position is above 0.
                if (controller.tapValid && controller.videoView.getCurrentPosition() > 0) {
                    if (controller.bottomLayout.getVisibility() == View.VISIBLE) {
                        controller.hideBars();
                    } else {
                        controller.showBars();
                    }
                }
                // Re-armed for the next gesture.
                controller.tapValid = true;
                break;
        }

        // Every event is consumed, so the view keeps receiving the moves and the up of each
        // gesture after ACTION_DOWN.
        return true;
    }
}
