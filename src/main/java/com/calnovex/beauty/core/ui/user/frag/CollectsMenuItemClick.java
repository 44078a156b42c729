/*
 * Turns a tap on a row's swipe menu into a delete request for that row's favorite.
 */
package com.calnovex.beauty.core.ui.user.frag;

import com.calnovex.beauty.core.entity.BeautyEntity;

import common.widget.listview.swipelist.SwipeMenu;
import common.widget.listview.swipelist.SwipeMenuListView;

class CollectsMenuItemClick implements SwipeMenuListView.OnMenuItemClickListener {

    final CollectsFrag collectsFrag;

    CollectsMenuItemClick(CollectsFrag collectsFrag) {
        this.collectsFrag = collectsFrag;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            // Index 0 is the delete item. Any other index does nothing but still returns true.
            case 0:
                BeautyEntity collectItem = (BeautyEntity) collectsFrag.getAdapter().getItems().get(position);
                CollectsFrag.callDeleteCollect(collectsFrag, collectItem);
                break;
        }
        return true;
    }
}
