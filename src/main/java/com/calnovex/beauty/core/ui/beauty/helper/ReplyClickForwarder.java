/*
 * OnPairChangeListener for a CommentListHelper. It receives a comment together with one of its
 * replies and hands both to the helper's inputBox, first caching the current user's id in the
 * helper's userId field.
 */
package com.calnovex.beauty.core.ui.beauty.helper;

import com.calnovex.beauty.core.entity.CommentEntity;
import com.calnovex.beauty.core.user.api.UserApi;
import com.calnovex.beauty.core.api.user.model.UserInfo;

/**
 * Fills in the owner's user id on first use, then passes the clicked reply to the input box.
 */
class ReplyClickForwarder implements OnPairChangeListener {
  final CommentListHelper owner;

  ReplyClickForwarder(CommentListHelper owner) {
    this.owner = owner;
  }

  @Override
  public void onPairChanged(CommentEntity comment, CommentEntity reply) {
    // The id is looked up only while still 0; with no signed-in user it stays 0 and is tried again
    // on the next click.
    if (owner.userId == 0) {
      UserInfo u = UserApi.getCurrentUser();
      if (u != null) {
        owner.userId = u.id;
      }
    }
    // Runs on every click, whether or not an id was found.
    owner.inputBox.showReplyInput(comment, reply);
  }
}
