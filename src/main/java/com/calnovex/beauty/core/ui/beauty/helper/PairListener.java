/*
 * Callback contract: onPairChanged receives a parent comment together with one comment, and
 * onReset takes no arguments.
 */
package com.calnovex.beauty.core.ui.beauty.helper;

import com.calnovex.beauty.core.entity.CommentEntity;

public interface PairListener {
  public void onPairChanged(CommentEntity parent, CommentEntity comment);
  public void onReset();
}
