package com.calnovex.beauty.core.ui.beauty.helper.video;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler over the video. Horizontal drags seek, vertical drags set brightness or volume,
 * and a tap that stays within paddingPx toggles the controls.
 */
class VideoTouchListener implements View.OnTouchListener {
    final VideoController player;

    VideoTouchListener(VideoController videoController) {
        this.player = videoController;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean handled = true;
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        switch (motionEvent.getAction()) {
            // Action codes 0, 1 and 2 are MotionEvent ACTION_DOWN, ACTION_UP and ACTION_MOVE. The
            // down point is stored twice: touchStart moves with each seek step, while touchOffset
            // stays fixed to tell a tap from a drag.
            case 0:
                this.player.touchStartX = x;
                this.player.touchStartY = y;
                this.player.touchOffsetX = (int) x;
                this.player.touchOffsetY = (int) y;
                break;
            case 1:
                // Moving more than paddingPx on either axis from the down point makes this a drag,
                // so this up event does not toggle the controls.
                if (Math.abs(x - ((float) this.player.touchOffsetX)) > ((float) this.player.paddingPx) || Math.abs(y - ((float) this.player.touchOffsetY)) > ((float) this.player.paddingPx)) {
                    this.player.touchEnabled = false;
                }
                this.player.touchStartX = 0.0f;
                this.player.touchStartY = 0.0f;
                this.player.touchOffsetX = 0;
                // Toggling also needs playback to have a position above zero.
                if (this.player.touchEnabled && this.player.player.getCurrentPosition() > 0) {
                    if (this.player.bottomLayout.getVisibility() == 0) {
                        this.player.hideControls();
                    } else {
                        this.player.showControls();
                    }
                }
                // Re-armed for the next gesture.
                this.player.touchEnabled = true;
                break;
            case 2:
                float dx = x - this.player.touchStartX;
                float dy = y - this.player.touchStartY;
                float absDx = Math.abs(dx);
                float absDy = Math.abs(dy);
                boolean vertical;
                // An axis counts when it moves more than paddingPx. If both count, the larger
                // movement wins; if only one counts, that one decides. If neither counts, nothing
                // happens yet. Movement exactly equal to paddingPx counts as neither.
                if (absDx > ((float) this.player.paddingPx) && absDy > ((float) this.player.paddingPx)) {
                    vertical = absDx < absDy;
                } else if (absDx < ((float) this.player.paddingPx) && absDy > ((float) this.player.paddingPx)) {
                    vertical = true;
                } else {
                    if (!(absDx > ((float) this.player.paddingPx)) || !(absDy < ((float) this.player.paddingPx))) {
                        break;
                    }
                    vertical = false;
                }
                if (vertical) {
                    // A vertical drag sets the brightness on the left half and the volume on the
                    // right half: up raises, down lowers.
                    if (x < view.getWidth() / 2) {
                        if (dy < 0.0f) {
                            this.player.increaseBrightness(absDy);
                        } else {
                            this.player.decreaseBrightness(absDy);
                        }
                    } else if (dy < 0.0f) {
                        this.player.increaseVolume(absDy);
                    } else {
                        this.player.decreaseVolume(absDy);
                    }
                } else if (dx > 0.0f) {
                    this.player.seekForward(absDx);
                } else if (dx < 0.0f) {
                    this.player.seekBackward(absDx);
                }
                // The start point advances, so each move seeks or adjusts only by the distance since
                // the previous move.
                this.player.touchStartX = x;
                this.player.touchStartY = y;
                break;
            default:
                break;
        }
        return handled;
    }
}
