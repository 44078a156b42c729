/*
 * Authorization callback tied to one ShareVComponent. Each outcome shows a short Chinese toast,
 * and only onComplete calls back into the component, reusing the platform it was given.
 */
package com.calnovex.beauty.common.share;

import com.android.util.storage.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Auth callback for a share attempt. Only a completed authorization goes on to the share; errors
 * and cancels just show a toast.
 */
class ShareVAuthListener implements UMAuthListener {
    final ShareVComponent component;

    ShareVAuthListener(ShareVComponent component) {
        this.component = component;
    }

    @Override
    public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
        ToastUtils.show("授权成功");
        // Shares again on the same platform, now passing true.
        component.share(media, true);
    }

    @Override
    public void onError(SHARE_MEDIA media, int action, Throwable error) {
        ToastUtils.show("授权失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA media, int action) {
        ToastUtils.show("取消授权");
    }
}
