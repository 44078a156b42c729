/*
 * Handles the result of one comment-page request by writing paging and request flags straight into
 * CommentListHelper's fields. onStart sets requesting. onSuccess records whether more pages exist,
 * then either appends the page's items or reports failure. onFinish clears requesting and hides
 * the loading dialog and the pull-to-refresh indicator.
 */
package com.calnovex.beauty.core.ui.beauty.helper;

import com.android.util.net.error.NetException;
import com.android.util.net.listener.NoOpRequestListener;
import com.calnovex.beauty.core.api.response.CommentListResponse;

class LoadCallback extends NoOpRequestListener {
  final CommentListHelper owner;

  LoadCallback(CommentListHelper owner) {
    this.owner = owner;
  }

  @Override
  public void onSuccess(Object obj) {
    CommentListResponse response = (CommentListResponse) obj;
    // hasMore is taken from every response, including one whose success flag is false.
    owner.hasMore = response.hasNextPage();
    if (response.success) {
      // 如果是加载第一页数据，先清空已有数据
      if (owner.requestedPage == 0) {
        owner.pageIndex = 0;
        owner.footerView.setEnabled(true);
        if (owner.adapter != null) {
          owner.adapter.getItems().clear();
        }
      }
      // requestedPage becomes the current page only after a successful response, so a failed
      // request leaves pageIndex on the last page that loaded.
      owner.pageIndex = owner.requestedPage;
      owner.appendComments(response.items);
    } else {
      owner.onLoadFail();
    }
  }

  @Override
  public void onStart() {
    owner.requesting = true;
  }

  @Override
  public void onError(NetException e) {
    owner.showLoadFailed();
  }

  @Override
  public void onFinish() {
    owner.requesting = false;
    if (owner.loadingDialog != null) {
      owner.loadingDialog.dismiss();
    }
    if (owner.refreshLayout != null) {
      owner.refreshLayout.setRefreshing(false);
    }
  }
}
