package com.calnovex.beauty.core.ui.beauty.frag;

import com.android.util.net.error.NetException;
import com.android.util.net.listener.RequestListener;
import com.calnovex.beauty.core.api.response.TagListResponse;

/**
 * Toggles loadingTags around the tag request; only a successful response shows the tags, and
 * errors give no feedback.
 */
class SortLoadCallback implements RequestListener {
    final SortFrag sortFrag;

    SortLoadCallback(SortFrag frag) {
        this.sortFrag = frag;
    }

    @Override
    public void onStart() {
        sortFrag.loadingTags = true;
    }

    @Override
    public void onSuccess(Object result) {
        TagListResponse response = (TagListResponse) result;
        if (response.success) {
            sortFrag.showCachedTags();
        }
    }

    @Override
    public void onError(NetException e) {
    }

    @Override
    public void onFinish() {
        sortFrag.loadingTags = false;
    }

}
