/*
 * Request listener for VideoBar's video list. recomLoading is true for the length of the request.
 * owner.videos is replaced only on a response marked successful, and a network error leaves the
 * current list as it is. When the request finishes, the flag is cleared and any loading dialog is
 * dismissed.
 */
package com.calnovex.beauty.core.ui.beauty.helper;

import com.android.util.net.error.NetException;
import com.android.util.net.listener.RequestListener;
import com.calnovex.beauty.core.api.response.ArticleListResponse;

class VideoListCallback implements RequestListener {
  final VideoBar owner;

  VideoListCallback(VideoBar owner) {
    this.owner = owner;
  }

  @Override
  public void onStart() {
    owner.recomLoading = true;
  }

  @Override
  public void onSuccess(Object obj) {
    ArticleListResponse response = (ArticleListResponse) obj;
    if (response.success) {
      owner.videos = response.articles;
    }
  }

  @Override
  public void onError(NetException e) {

  }

  @Override
  public void onFinish() {
    owner.recomLoading = false;
    if (owner.loadingDialog != null) {
      owner.loadingDialog.dismiss();
    }
  }
}
