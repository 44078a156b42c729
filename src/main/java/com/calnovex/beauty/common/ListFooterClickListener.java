package com.calnovex.beauty.common;

import android.os.Build;
import android.view.View;

import com.calnovex.beauty.R;

/**
 * Handles clicks from the list's footer area: loading the next page, or jumping back to the top.
 */
class ListFooterClickListener implements View.OnClickListener {
    final CommonListFrag fragment;

    ListFooterClickListener(CommonListFrag frag) {
        fragment = frag;
    }

    @Override
    public void onClick(View v) {
        // Only the loading bar triggers paging, and only while it reports more pages; e.g. after
        // page 2 this asks for page 3.
        if (v == fragment.loadingBar && fragment.loadingBar.canLoadMore()) {
            fragment.loadPage(fragment.pageCount + 1);
        }
        else if (v.getId() == R.id.locTop) {
            // With no adapter or no items there is nothing to scroll.
            if (fragment.getAdapter() == null || fragment.getAdapter().getItems().isEmpty()) {
                return;
            }

            // smoothScrollToPosition needs API level 8 or later; older devices jump straight to
            // the top with setSelection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                fragment.getRefreshListView().getListView().smoothScrollToPosition(0);
            } else {
                fragment.getRefreshListView().getListView().setSelection(0);
            }
        }
    }
}
