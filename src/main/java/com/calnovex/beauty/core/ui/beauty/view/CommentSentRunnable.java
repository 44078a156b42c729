/*
 * Finishes a successful comment send on the box's handler: it resets the input, dismisses the
 * loader and reports the new comment together with what it replies to.
 */
package com.calnovex.beauty.core.ui.beauty.view;

import com.android.util.storage.ToastUtils;
import com.calnovex.beauty.core.entity.CommentEntity;

/**
 * 刷新评论列表
 */
class CommentSentRunnable implements Runnable {

    final CommentSendCallback callback;

    final CommentEntity comment;

    CommentSentRunnable(CommentSendCallback sendCallback, CommentEntity newComment) {
        this.callback = sendCallback;
        this.comment = newComment;
    }

    @Override
    public void run() {
        ToastUtils.show("谢谢亲的评论！");
        callback.box.inputBox.setText("");
        callback.box.inputBox.setHint("请说些什么吧...");
        callback.loader.dismiss();

        if (callback.box.sendListener != null) {
            // Replies are reported with the box's replyTo, and top-level comments with a null
            // reference.
            CommentEntity reference = callback.replyTargetId > 0 ? callback.box.replyTo : null;
            callback.box.sendListener.onPairChanged(reference, comment);
        }

        callback.box.targetId = 0;
    }
}
