/*
 * Loads the next comment page when the scroll view reaches its bottom, but only after a first page
 * has filled the adapter and while more pages are expected.
 */
package com.calnovex.beauty.core.ui.beauty.helper;

import common.widget.scrollview.CScrollView;

class LoadMoreScrollListener implements CScrollView.OnScrollListener {
    final CommentListHelper helper;

    LoadMoreScrollListener(CommentListHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onScrollToBottom() {
        if (helper.adapter != null && helper.hasMore && !helper.adapter.getItems().isEmpty()) {
            helper.loadNextPage();
        }
    }

    @Override
    public void onScrollToTop() {

    }
}
