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
        // Only the loading bar's retry triggers a load, once the last load has finished; it asks
        // again for the page that failed (page 0 after a failed first load).
        if (v == fragment.loadingBar && fragment.loadingBar.isFinished()) {
            fragment.loadPage(fragment.page);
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
