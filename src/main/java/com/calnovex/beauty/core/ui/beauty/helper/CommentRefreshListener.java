/*
 * Restarts the comment list from page 0 through CommentListHelper.loadPage when the user pulls to
 * refresh.
 */
package com.calnovex.beauty.core.ui.beauty.helper;

import android.support.v4.widget.SwipeRefreshLayout;

class CommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CommentListHelper helper;

    CommentRefreshListener(CommentListHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onRefresh() {
        helper.loadPage(0);
    }
}
