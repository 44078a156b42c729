/*
 * Receives the outcome of an authorization request started by ShareComponent.authorize: each
 * outcome shows a toast, and on success it immediately calls back into the owning component to
 * share to the same platform.
 */
package com.calnovex.beauty.common.share;

import com.android.util.storage.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class ShareAuthListener implements UMAuthListener {

    final ShareComponent owner;

    ShareAuthListener(ShareComponent owner) {
        this.owner = owner;
    }


    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        ToastUtils.show("授权成功");
        owner.share(platform, true);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable err) {
        ToastUtils.show("授权失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        ToastUtils.show("取消授权");
    }

}
