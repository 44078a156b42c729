/*
 * Sends the user to the login screen when they press the comment input while the box's userId is
 * 0.
 */
package com.calnovex.beauty.core.ui.beauty.view;

import android.view.MotionEvent;
import android.view.View;

import com.calnovex.beauty.core.ui.user.frag.LoginFrag;

/**
 * 用户点击评论输入框
 */
class CommentInputTouchListener implements View.OnTouchListener {

    final CommentInputBox box;

    CommentInputTouchListener(CommentInputBox box) {
        this.box = box;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (box.userId == 0) {
                    LoginFrag.start(box.getContext(), null);
                    // Returning true consumes the press, so the input does not handle it; every
                    // other case falls through to false.
                    return true;
                }
                break;
        }

        return false;
    }
}
