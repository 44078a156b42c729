package com.calnovex.beauty.core.ui.beauty.helper;

import com.calnovex.beauty.core.entity.CommentEntity;

/**
 * Receives the previous and the newly current CommentEntity when the selection changes.
 */
public interface OnPairChangeListener {
  public void onPairChanged(CommentEntity originPage, CommentEntity currentPage);
}
