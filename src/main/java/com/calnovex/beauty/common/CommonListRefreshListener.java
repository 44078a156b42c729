/*
 * Restarts the list from page 0 on pull-to-refresh; CommonListLoadCallback clears the old items
 * when that page arrives.
 */
package com.calnovex.beauty.common;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 刷新控件被下拉时的回调
 */
class CommonListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CommonListFrag frag;

    CommonListRefreshListener(CommonListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onRefresh() {
        // 下拉事件固定从第一页开始刷新
        frag.loadPage(0);
    }
}
