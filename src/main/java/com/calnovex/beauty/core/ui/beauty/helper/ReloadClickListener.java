/*
 * Click handler that reloads comments from page 0 and keeps the loading dialog it shows in the
 * helper, so LoadCallback.onFinish can dismiss it.
 */
package com.calnovex.beauty.core.ui.beauty.helper;

import android.view.View;

import common.widget.dialog.loading.LoadingDialog;

class ReloadClickListener implements View.OnClickListener {
  final CommentListHelper owner;

  ReloadClickListener(CommentListHelper owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.loadPage(0);
    owner.loadingDialog = LoadingDialog.show(owner.context, "数据加载中...");
  }
}
