/*
 * Click handler that asks the owning CommentListHelper to load its next page of comments.
 */
package com.calnovex.beauty.core.ui.beauty.helper;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
  final CommentListHelper owner;

  ActionClickListener(CommentListHelper owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.loadNextPage();
  }
}
