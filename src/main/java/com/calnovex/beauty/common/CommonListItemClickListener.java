/*
 * Forwards list item taps to the fragment with the position shifted past any header rows, so the
 * fragment receives indexes into its own item data.
 */
package com.calnovex.beauty.common;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

/**
 * 列表项事件监听器.在监听器中做了header的处理.
 */
class CommonListItemClickListener implements OnItemClickListener {
    final CommonListFrag frag;

    CommonListItemClickListener(CommonListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 自动加了header,应该减去header的个数.
        ListView listView = frag.getListView();
        int headCount = listView.getHeaderViewsCount();
        // With one header, a tap on raw row 3 becomes item 2, while a tap on the header itself
        // becomes -1 and is not passed on below.
        if (headCount > 0) {
            position -= headCount;
        }

        // 当footerview被点击时,position为负数.排除掉这种情况下的监听事件..
        if (position >= 0) {
            frag.onItemClick(parent, view, position, id);
        }

    }
}
