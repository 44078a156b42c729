/*
 * Keeps the category tab strip in step with the pager. When a page is selected, it moves the
 * selected state from currentIndex to the new tab, centres that tab in scrollBar, and records the
 * new index.
 */
package com.calnovex.beauty.core.ui.beauty.frag;

import android.support.v4.view.ViewPager;

import com.calnovex.beauty.core.ui.beauty.view.TagCategoryView;

class TagCategoryPageChangeListener implements ViewPager.OnPageChangeListener {
    final TagCategoryFrag tagCategoryFrag;

    TagCategoryPageChangeListener(TagCategoryFrag frag) {
        this.tagCategoryFrag = frag;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
        // With one sub-tag or none nothing happens, and currentIndex is left unchanged.
        if (tagCategoryFrag.category.subTagArray.size() > 1) {
            TagCategoryView oldTab = (TagCategoryView) tagCategoryFrag.classifyLayout
                    .getChildAt(tagCategoryFrag.currentIndex);
            oldTab.setSelected(false);

            TagCategoryView newTab = (TagCategoryView) tagCategoryFrag.classifyLayout
                    .getChildAt(position);
            newTab.setSelected(true);

            // Scroll so that the selected tab is centered
            int scrollX = newTab.getLeft() - (tagCategoryFrag.scrollBar.getWidth()
                    - newTab.getWidth())
                    / 2;
            tagCategoryFrag.scrollBar.smoothScrollTo(scrollX, 0);
            tagCategoryFrag.currentIndex = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
