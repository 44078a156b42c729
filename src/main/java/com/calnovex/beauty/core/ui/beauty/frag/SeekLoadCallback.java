/*
 * Tracks the seek fragment's tag request. loading stays true from onStart to onFinish, and success
 * shows the labels and marks the loading bar SUCCESS, while an unsuccessful response or a network
 * error sets it to RELOAD.
 */
package com.calnovex.beauty.core.ui.beauty.frag;

import com.android.util.net.error.NetException;
import com.android.util.net.listener.RequestListener;
import com.calnovex.beauty.common.ui.BeautyLoadingBar;
import com.calnovex.beauty.core.api.response.TagListResponse;

class SeekLoadCallback implements RequestListener {
    final SeekFrag seekFrag;

    SeekLoadCallback(SeekFrag frag) {
        this.seekFrag = frag;
    }

    @Override
    public void onStart() {
        seekFrag.loading = true;
    }

    @Override
    public void onSuccess(Object result) {
        TagListResponse response = (TagListResponse) result;
        if (response.success) {
            // showLabels runs before the bar switches to SUCCESS, and nothing from the response
            // beyond its success flag is read here.
            seekFrag.showLabels();
            seekFrag.loadingBar.setLoadingStatus(BeautyLoadingBar.LoadingStatus.SUCCESS);
        } else {
            seekFrag.loadingBar.setLoadingStatus(BeautyLoadingBar.LoadingStatus.RELOAD);
        }
    }

    @Override
    public void onError(NetException e) {
        seekFrag.loadingBar.setLoadingStatus(BeautyLoadingBar.LoadingStatus.RELOAD);
    }

    @Override
    public void onFinish() {
        seekFrag.loading = false;
    }
}
