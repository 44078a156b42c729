/*
 * Handles one page request for the list fragment. It raises the fragment's loading flag in onStart
 * and clears it in onFinish. A successful paged response resets state when page 0 was requested
 * and then hands the extracted items on. An error and an unsuccessful response both end in
 * onLoadFail.
 */
package com.calnovex.beauty.common;

import com.android.util.net.error.NetException;
import com.android.util.net.listener.RequestListener;
import com.calnovex.beauty.core.net.PagedResponse;

class CommonListLoadCallback implements RequestListener {
    final CommonListFrag frag;

    CommonListLoadCallback(CommonListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onStart() {
        frag.loading = true;
    }

    @Override
    public void onError(NetException e) {
        frag.onLoadFail();
    }

    @Override
    public void onSuccess(Object r) {
        PagedResponse response = (PagedResponse) r;
        // hasNextPage is only taken from a successful response; a failed one keeps the previous
        // value.
        frag.hasNextPage = response.success ? response.hasNextPage() : frag.hasNextPage;

        if (response.success) {
            // 第一页加载时,清空原有数据
            if (frag.page == 0) {
                // A page-0 result replaces the list: old items are cleared and the footer
                // re-enabled before onDataLoaded receives the new ones.
                frag.loadedPage = 0;
                frag.footerView.setEnabled(true);

                //清空原有数据.
                if (frag.adapter != null) {
                    frag.adapter.getItems().clear();
                }
            }

            frag.loadedPage = frag.page;
            frag.onDataLoaded(frag.extractItems(response));
        } else {
            frag.onLoadFail();
        }
    }

    @Override
    public void onFinish() {
        // Clears the flag set in onStart and stops the pull-to-refresh indicator.
        frag.loading = false;
        frag.refreshListView.stopRefresh();
    }
}
