/*
 * Loads the page after the last one loaded when the list footer is clicked; for example,
 * loadedPage 2 requests page 3.
 */
package com.calnovex.beauty.common;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 底部footer点击事件.
 */
class CommonListLoadMoreListener implements OnClickListener {
    final CommonListFrag frag;

    CommonListLoadMoreListener(CommonListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        // 底部按钮的点击事件.
        int nextPage = frag.loadedPage + 1;
        frag.loadPage(nextPage);
    }
}
