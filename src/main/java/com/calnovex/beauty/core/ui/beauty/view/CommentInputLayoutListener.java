package com.calnovex.beauty.core.ui.beauty.view;

import android.view.ViewTreeObserver;

/**
 * 监听键盘弹出
 */
class CommentInputLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final CommentInputBox box;

    CommentInputLayoutListener(CommentInputBox box) {
        this.box = box;
    }

    @Override
    public void onGlobalLayout() {
        // restingTop holds the largest top y seen, which is the input's resting position.
        box.inputBox.getLocationInWindow(box.locationOnScreen);
        int top = box.locationOnScreen[1];

        box.restingTop = Math.max(box.restingTop, top);

        // A top above that position means the box was pushed up, so it is marked as raised.
        if (top < box.restingTop) {
            box.raised = true;
            return;
        }

        // Returning to rest after being raised clears the flag; with a source id above 0 it also
        // resets the target, the text and the default hint.
        if (box.raised && top >= box.restingTop) {
            box.raised = false;

            if (box.sourceId > 0) {
                box.targetId = 0;
                box.inputBox.setText("");
                box.inputBox.setHint("请说些什么吧...");
            }
        }
    }
}
