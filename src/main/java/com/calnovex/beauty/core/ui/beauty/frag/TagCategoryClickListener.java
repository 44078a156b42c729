/*
 * Switches the category pager to this listener's fixed tab index without animation and marks the
 * tapped tab as selected.
 */
package com.calnovex.beauty.core.ui.beauty.frag;

import android.view.View;

class TagCategoryClickListener implements View.OnClickListener {
    final TagCategoryFrag tagCategoryFrag;
    final int tabIndex;

    TagCategoryClickListener(TagCategoryFrag frag, int i) {
        this.tagCategoryFrag = frag;
        this.tabIndex = i;
    }

    @Override
    public void onClick(View view) {
        tagCategoryFrag.viewPager.setCurrentItem(tabIndex, false);
        view.setSelected(true);
    }
}
