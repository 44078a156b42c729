package com.calnovex.beauty.core.ui.user.frag;

import com.android.util.net.error.NetException;
import com.android.util.net.listener.RequestListener;
import com.calnovex.beauty.core.entity.BeautyEntity;
import com.calnovex.beauty.core.net.PagedResponse;

/**
 * Removes the item from the list only after the server reports success. On an error or a failed
 * response, the list stays unchanged. deleting is true for as long as the request runs.
 */
class CollectDeleteCallback implements RequestListener {

    final CollectsFrag collectsFrag;
    final BeautyEntity collectItem;

    CollectDeleteCallback(CollectsFrag collectsFrag, BeautyEntity collectItem) {
        this.collectsFrag = collectsFrag;
        this.collectItem = collectItem;
    }

    @Override
    public void onStart() {
        collectsFrag.deleting = true;
    }

    @Override
    public void onSuccess(Object data) {
        PagedResponse pagedResponse = (PagedResponse) data;
        if (pagedResponse.success) {
            collectsFrag.getAdapter().getItems().remove(collectItem);
            collectsFrag.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onError(NetException e) {

    }

    @Override
    public void onFinish() {
        collectsFrag.deleting = false;
    }
}
