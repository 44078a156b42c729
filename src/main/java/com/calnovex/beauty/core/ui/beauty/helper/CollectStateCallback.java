/*
 * Applies the server's answer about whether the helper's current video is collected. While the
 * request runs, fetchingInfo stays true so CollectHelper starts no second fetch. On success the
 * entity, the views and the local favourite store all take the server value; on a failed result or
 * an error nothing changes.
 */
package com.calnovex.beauty.core.ui.beauty.helper;

import com.android.util.net.error.NetException;
import com.android.util.net.listener.RequestListener;
import com.calnovex.beauty.core.api.user.result.ActionResult;

class CollectStateCallback implements RequestListener {
    final CollectHelper helper;

    CollectStateCallback(CollectHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onStart() {
        helper.fetchingInfo = true;
    }

    @Override
    public void onSuccess(Object data) {
        ActionResult result = (ActionResult) data;
        if (result.success) {
            helper.video.isCollected = result.collected;
            helper.setViewsSelected(helper.video.isCollected);
            helper.updateLocalCollect(helper.video.isCollected);
        }
    }

    @Override
    public void onError(NetException e) {

    }

    @Override
    public void onFinish() {
        helper.fetchingInfo = false;
    }
}
