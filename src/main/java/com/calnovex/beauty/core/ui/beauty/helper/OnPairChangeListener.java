package com.calnovex.beauty.core.ui.beauty.helper;

import com.calnovex.beauty.core.entity.CommentEntity;

/**
 * Receives a comment and the one of its replies that was clicked.
 */
public interface OnPairChangeListener {
  public void onPairChanged(CommentEntity comment, CommentEntity reply);
}
