/*
 * Request listener for loading one video's detail into VideoBar, with detailLoading true while it
 * runs. A successful response with at least one article plays the first article through
 * playFromRecom. A failure flag, an empty list or a network error shows a failure toast instead.
 * onFinish clears the flag and dismisses the bar's loading dialog.
 */
package com.calnovex.beauty.core.ui.beauty.helper;

import com.android.util.net.error.NetException;
import com.android.util.net.listener.RequestListener;
import com.android.util.storage.ToastUtils;
import com.calnovex.beauty.core.api.response.ArticleListResponse;

class VideoLoadCallback implements RequestListener {
  final VideoBar owner;

  VideoLoadCallback(VideoBar owner) {
    this.owner = owner;
  }
  
  @Override
  public void onStart() {
    owner.detailLoading = true;
  }

  @Override
  public void onSuccess(Object obj) {
    ArticleListResponse response = (ArticleListResponse) obj;
    if (response.success && !response.articles.isEmpty()) {
      owner.playFromRecom(response.articles.get(0));
    } else {
      ToastUtils.show("获取失败");
    }
  }

  @Override
  public void onError(NetException e) {
    ToastUtils.show("获取失败");
  }

  @Override
  public void onFinish() {
    owner.detailLoading = false;
    owner.loadingDialog.dismiss();
  }
}
