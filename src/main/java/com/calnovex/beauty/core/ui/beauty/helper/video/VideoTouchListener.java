package com.calnovex.beauty.core.ui.beauty.helper.video;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler over the video. Horizontal drags seek, vertical drags set brightness or volume,
 * and a tap that stays within touchSlop toggles the controls.
 */
class VideoTouchListener implements View.OnTouchListener {
    final VideoController controller;

    VideoTouchListener(VideoController videoController) {
        this.controller = videoController;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean handled = true;
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        switch (motionEvent.getAction()) {
            // The down point is stored twice: touchStart moves with each seek step, while downX and
            // downY stay fixed to tell a tap from a drag.
            case MotionEvent.ACTION_DOWN:
                this.controller.touchStartX = x;
                this.controller.touchStartY = y;
                this.controller.downX = (int) x;
                this.controller.downY = (int) y;
                break;
            case MotionEvent.ACTION_UP:
                // Moving more than touchSlop on either axis from the down point makes this a drag,
                // so this up event does not toggle the controls.
                if (Math.abs(x - this.controller.downX) > this.controller.touchSlop || Math.abs(y - this.controller.downY) > this.controller.touchSlop) {
                    this.controller.touchEnabled = false;
                }
                this.controller.touchStartX = 0.0f;
                this.controller.touchStartY = 0.0f;
                this.controller.downX = 0;
                // Toggling also needs playback to have a position above zero.
                if (this.controller.touchEnabled && this.controller.player.getCurrentPosition() > 0) {
                    if (this.controller.bottomLayout.getVisibility() == View.VISIBLE) {
                        this.controller.hideControls();
                    } else {
                        this.controller.showControls();
                    }
                }
                // Re-armed for the next gesture.
                this.controller.touchEnabled = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - this.controller.touchStartX;
                float dy = y - this.controller.touchStartY;
                float absDx = Math.abs(dx);
                float absDy = Math.abs(dy);
                boolean vertical;
                // An axis counts when it moves more than touchSlop. If both count, the larger
                // movement wins; if only one counts, that one decides. If neither counts, nothing
                // happens yet. Movement exactly equal to touchSlop counts as neither.
                if (absDx > this.controller.touchSlop && absDy > this.controller.touchSlop) {
                    vertical = absDx < absDy;
                } else if (absDx < this.controller.touchSlop && absDy > this.controller.touchSlop) {
                    vertical = true;
                } else {
                    if (!(absDx > this.controller.touchSlop) || !(absDy < this.controller.touchSlop)) {
                        break;
                    }
                    vertical = false;
                }
                if (vertical) {
                    // A vertical drag sets the brightness on the left half and the volume on the
                    // right half: up raises, down lowers.
                    if (x < view.getWidth() / 2) {
                        if (dy < 0.0f) {
                            this.controller.increaseBrightness(absDy);
                        } else {
                            this.controller.decreaseBrightness(absDy);
                        }
                    } else if (dy < 0.0f) {
                        this.controller.increaseVolume(absDy);
                    } else {
                        this.controller.decreaseVolume(absDy);
                    }
                } else if (dx > 0.0f) {
                    this.controller.seekForward(absDx);
                } else if (dx < 0.0f) {
                    this.controller.seekBackward(absDx);
                }
                // The start point advances, so each move seeks or adjusts only by the distance since
                // the previous move.
                this.controller.touchStartX = x;
                this.controller.touchStartY = y;
                break;
            default:
                break;
        }
        return handled;
    }
}
