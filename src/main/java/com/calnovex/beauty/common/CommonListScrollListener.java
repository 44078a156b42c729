/*
 * Drives two list behaviours from scroll events. It shows the top locator while the first row is
 * scrolled out of view, and loads the next page when scrolling stops with the last row visible.
 * touchScrolling is true only while a finger drags, so the per-frame visibility updates in
 * onScroll run only for drags. Fling and idle are handled when the scroll state changes.
 */
package com.calnovex.beauty.common;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;

class CommonListScrollListener implements OnScrollListener {
    final CommonListFrag frag;

    CommonListScrollListener(CommonListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: // 手指按住滑动中
                frag.touchScrolling = true;
                break;
            case OnScrollListener.SCROLL_STATE_IDLE: // 状态变化,非滚动
                frag.touchScrolling = false;
                // 调整置顶按钮的显示
                ListView absListView = frag.getListView();
                // Settles the locator once movement stops, which also covers flings that onScroll
                // ignores.
                if (absListView.getFirstVisiblePosition() == 0) {
                    frag.topLocator.setVisibility(View.GONE);
                } else {
                    frag.topLocator.setVisibility(View.VISIBLE);
                }

                // 滚动到底部时加载下一页
                if (frag.getAdapter() != null && frag.hasNextPage && !frag.getAdapter().getItems().isEmpty()) {
                    // Only loads more when a next page exists and the list already holds items, so
                    // an empty first page never triggers a request for page 1.
                    int lastItemIndex = view.getLastVisiblePosition();
                    // getCount includes header and footer rows: with 20 items, one header and one
                    // footer, the count is 22, and row 21 must be the last visible one.
                    int itemCount = view.getCount() - 1;

                    if (lastItemIndex == itemCount) {
                        int nextPage = frag.loadedPage + 1;
                        frag.loadPage(nextPage);
                    }
                }
                break;
            case OnScrollListener.SCROLL_STATE_FLING: // 惯性滑动中
                frag.touchScrolling = false;
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Acts only during a drag, and changes visibility only when it differs, so frames with no
        // change make no calls.
        if (frag.touchScrolling) {
            if (firstVisibleItem > 0) {
                if (frag.topLocator.getVisibility() != View.VISIBLE) {
                    frag.topLocator.setVisibility(View.VISIBLE);
                }
            } else {
                if (frag.topLocator.getVisibility() != View.GONE) {
                    frag.topLocator.setVisibility(View.GONE);
                }
            }
        }
    }
}
