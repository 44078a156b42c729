/*
 * Handles the result of a request that adds or removes a favourite for the video held by a
 * CollectHelper. onStart sets the helper's submitting flag, which makes CollectHelper.doCollect
 * ignore further taps, and onFinish clears it and dismisses the loading dialog shown before the
 * request. On success the new state is written to the video entity, the local favourite id store
 * and the selected state of the helper's views, and a broadcast announces that the favourite count
 * changed. The optional caller callback then hears either the new state or a failure.
 */
package com.calnovex.beauty.core.ui.beauty.helper;

import android.content.Intent;

import com.android.util.net.error.NetException;
import com.android.util.net.listener.RequestListener;
import com.android.util.storage.ToastUtils;
import com.calnovex.beauty.core.api.response.FlagResponse;
import com.calnovex.beauty.player.EventTracker;

import common.widget.dialog.loading.LoadingDialog;

class CollectActionCallback implements RequestListener {
    final CollectHelper helper;
    /**
     * collect is the state that was requested, already flipped by CollectHelper, not the state
     * before the toggle.
     */
    final boolean collect;
    final VideoBar.CollectCallback listener;
    final LoadingDialog dialog;

    CollectActionCallback(CollectHelper helper, boolean collect, VideoBar.CollectCallback listener, LoadingDialog dialog) {
        this.helper = helper;
        this.collect = collect;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onStart() {
        helper.submitting = true;
        EventTracker.trackEvent("TB_0005");
    }

    @Override
    public void onSuccess(Object data) {
        FlagResponse response = (FlagResponse) data;
        if (response.success) {
            helper.video.isCollected = collect;
            helper.updateLocalCollect(collect);
            helper.context.sendBroadcast(new Intent("com.calnovex.beauty.intent.action.user.collectCount"));
            if (collect) {
                helper.setViewsSelected(true);
            } else {
                helper.setViewsSelected(false);
            }
            String message = collect ? "收藏成功" : "取消收藏成功";
            ToastUtils.show(message);

            if (listener != null) {
                listener.onCollectChanged(collect);
            }
        } else {
            ToastUtils.show(response.errorMessage);

            if (listener != null) {
                listener.onFailed();
            }
        }
    }

    @Override
    public void onError(NetException e) {
        if (listener != null) {
            listener.onFailed();
        }
    }

    @Override
    public void onFinish() {
        helper.submitting = false;
        dialog.dismiss();
    }
}
