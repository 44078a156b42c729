/*
 * Handles the result of a comment send request. It marks the box's send as in flight, attaches a
 * successful reply to its parent comment, and passes the new comment to CommentSentRunnable after
 * a delay. A failed response or a network error shows a toast, dismisses the loader and calls
 * sendListener.onReset.
 */
package com.calnovex.beauty.core.ui.beauty.view;

import com.android.util.net.error.NetException;
import com.android.util.net.listener.RequestListener;
import com.android.util.storage.ToastUtils;
import com.calnovex.beauty.R;
import com.calnovex.beauty.core.entity.CommentEntity;
import com.calnovex.beauty.core.api.response.CommentListResponse;

import common.widget.dialog.loading.LoadingDialog;

/**
 * 监听发送评论请求
 */
class CommentSendCallback implements RequestListener {

    final CommentInputBox box;

    final int replyTargetId;

    final LoadingDialog loader;

    /**
     * replyTargetId above 0 marks a reply that is added to parentComment.replies.
     */
    CommentSendCallback(CommentInputBox box, int replyTargetId, LoadingDialog loader) {
        this.box = box;
        this.replyTargetId = replyTargetId;
        this.loader = loader;
    }

    @Override
    public void onStart() {
        // onStart and onFinish bracket the request, so sendInFlight is true only while it runs.
        box.sendInFlight = true;
    }

    @Override
    public void onSuccess(Object result) {
        CommentListResponse response = (CommentListResponse) result;
        if (response.success) {
            // The server returns the created comment as the first list item, and its infoId is
            // stamped with the box's sourceId.
            CommentEntity newComment = response.items.get(0);
            newComment.infoId = box.sourceId;
            if (replyTargetId > 0) {
                try {
                    // A user reference is copied only when replying to a sub-reply, not to the
                    // parent comment itself. If the copy fails, the reply is still added without
                    // it.
                    if (box.parentComment != box.replyTo) {
                        newComment.referenceUser = box.replyTo.user.copy();
                    }
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                box.parentComment.replies.add(newComment);
            }
            box.hideKeyboard();
            box.handler.postDelayed(new CommentSentRunnable(this, newComment), 200);
        } else {
            ToastUtils.show("发送失败");
            loader.dismiss();

            if (box.sendListener != null) {
                box.sendListener.onReset();
            }
        }
    }

    @Override
    public void onError(NetException e) {
        loader.dismiss();

        ToastUtils.show(R.string.request_fail);

        if (box.sendListener != null) {
            box.sendListener.onReset();
        }
    }

    @Override
    public void onFinish() {
        box.sendInFlight = false;
        loader.dismiss();
    }
}
