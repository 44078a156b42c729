/*
 * Builds the swipe menu for each row of the favorites list: a single delete item on a pale pink
 * background with the delete icon. Its width and icon size are given in dp and converted to pixels
 * for the current screen.
 */
package com.calnovex.beauty.core.ui.user.frag;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.android.util.device.DensityUtils;
import com.calnovex.beauty.R;

import common.widget.listview.swipelist.SwipeMenu;
import common.widget.listview.swipelist.SwipeMenuCreator;
import common.widget.listview.swipelist.SwipeMenuItem;

class CollectsMenuCreator implements SwipeMenuCreator {

    final CollectsFrag collectsFrag;

    CollectsMenuCreator(CollectsFrag collectsFrag) {
        this.collectsFrag = collectsFrag;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(collectsFrag.getAppContext());
        Drawable pinkColor = new ColorDrawable(collectsFrag.getResources().getColor(R.color.c_FEF5F5));
        deleteItem.setBackground(pinkColor);
        deleteItem.setWidth(DensityUtils.dpToPx(collectsFrag.context, 60.0F));
        deleteItem.setIconWidth(DensityUtils.dpToPx(collectsFrag.context, 15.0F));
        deleteItem.setIconHeight(DensityUtils.dpToPx(collectsFrag.context, 25.0F));
        deleteItem.setIcon(R.drawable.me_collection_delete_selector);
        // This is the menu's only item, so it gets index 0, which is the index
        // CollectsMenuItemClick treats as delete.
        menu.addMenuItem(deleteItem);
    }
}
