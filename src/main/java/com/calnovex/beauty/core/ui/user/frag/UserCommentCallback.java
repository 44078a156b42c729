/*
 * Forwards a changed comment/reply pair to the fragment's input box, which opens a reply input for
 * that comment and reply.
 */
package com.calnovex.beauty.core.ui.user.frag;

import com.calnovex.beauty.core.entity.CommentEntity;
import com.calnovex.beauty.core.ui.beauty.helper.OnPairChangeListener;

class UserCommentCallback implements OnPairChangeListener {
    final UserCommentFrag fragment;

   UserCommentCallback(final UserCommentFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPairChanged(CommentEntity comment, CommentEntity reply) {
        this.fragment.inputBox.showReplyInput(comment, reply);
    }
}
