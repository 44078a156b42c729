/*
 * Updates a CommentListHelper after the input box sends a comment: the fragment's comment count
 * rises, and a top-level comment goes to the head of the list and is scrolled to. A reply, with a
 * non-null parent, is not inserted; the list is only redrawn.
 */
package com.calnovex.beauty.core.ui.beauty.helper;

import java.util.List;

import com.calnovex.beauty.core.entity.CommentEntity;

class CommentSendCallback implements PairListener {
    final CommentListHelper helper;

    CommentSendCallback(CommentListHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onPairChanged(CommentEntity parent, CommentEntity comment) {
        helper.fragment.incrementCommentCount();
        List<CommentEntity> list = helper.adapter.getItems();
        if (parent == null) {//评论相应的视频
            list.add(0, comment);
            helper.listView.setSelection(0);
        }
        helper.showComments(list);
    }

    @Override
    public void onReset() {

    }
}
