/*
 * Shows one tag category as a row of sub-tag buttons above a pager that holds one
 * TagCategoryListFrag per sub-tag. start decides whether tabs are hidden, based on whether
 * sub-tags exist. initViews reads the category back, builds one TagCategoryView per sub-tag,
 * selects the first one and creates the pager adapter. Each child list gets this fragment as its
 * Refreshable, so whenever a child starts a load, refresh asks every sub-tag view to load its
 * image when online. With no sub-tags, the category itself becomes the only page and the button
 * row is hidden.
 */
package com.calnovex.beauty.core.ui.beauty.frag;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.android.util.device.DensityUtils;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.SimpleFrag;
import com.calnovex.beauty.common.SimpleFragAct;
import com.calnovex.beauty.common.SimpleFragAct.FragActParams;
import com.calnovex.beauty.core.entity.LabelEntity;
import com.calnovex.beauty.core.ui.beauty.helper.Refreshable;
import com.calnovex.beauty.core.ui.beauty.view.TagCategoryView;

import common.widget.viewpager.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TagCategoryFrag extends SimpleFrag implements Refreshable {

    private static final String LABELS_KEY = "labels";

    HorizontalScrollView scrollBar;

    LinearLayout classifyLayout;

    ViewPager viewPager;

    int currentIndex;

    LabelEntity category;

    public static void start(Context context, LabelEntity category) {
        FragActParams params = new FragActParams(category.name, TagCategoryFrag.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(LABELS_KEY, category);
        params.bundle = bundle;
        // Tabs show only when sub-tags exist; a null or empty list hides them, which matches the
        // single-page layout initViews builds in that case.
        if (category.subTagArray == null || category.subTagArray.isEmpty()) {
            params.hideTabs = true;
        } else {
            params.hideTabs = false;
        }
        SimpleFragAct.start(context, params);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.tag_category_frag;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        category = (LabelEntity) getArguments().getSerializable(LABELS_KEY);
        scrollBar = (HorizontalScrollView) findView(R.id.motif_repository);

        classifyLayout = (LinearLayout) findView(R.id.classify);
        viewPager = (ViewPager) findView(R.id.viewpager);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPagingEnabled(false);
        viewPager.setOnPageChangeListener(new TagCategoryPageChangeListener(this));
        List<LabelEntity> subTags = category.subTagArray;
        if (subTags != null && !subTags.isEmpty()) {
            int nums = subTags.size();
            // Every button gets the same fixed 70dp width, converted to pixels, and the
            // category_bar_h height; three sub-tags, for example, give a row 210dp wide.
            int idealWidth = DensityUtils.dpToPx(context, 70.0F);
            final int spaceWidth = DensityUtils.dpToPx(context, 10.0F);
            final int height = getResources().getDimensionPixelSize(R.dimen.category_bar_h);

            for (int i = 0; i < nums; i++) {
                LabelEntity tag = subTags.get(i);
                TagCategoryView categoryView = new TagCategoryView(context);
                categoryView.setLabelEntity(tag);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(idealWidth, height);
                // Each listener is built with the button's index i, which is also the page index
                // of the same sub-tag in the adapter.
                categoryView.setOnClickListener(new TagCategoryClickListener(this, i));
                classifyLayout.addView(categoryView, lp);
            }
            // This is reached only when subTags is non-empty, so child 0 exists.
            TagCategoryView categoryView = (TagCategoryView) classifyLayout.getChildAt(0);
            categoryView.setSelected(true);
        } else {
            // A new one-element list leaves category.subTagArray unchanged and gives the adapter a
            // count of 1.
            subTags = new ArrayList<LabelEntity>();
            subTags.add(category);
            scrollBar.setVisibility(View.GONE);
        }
        CategoryPagerAdapter adapter = new CategoryPagerAdapter(getChildFragmentManager(), subTags);
        viewPager.setAdapter(adapter);
    }

    /**
     * Backs the pager with the label list chosen in initViews; page i shows the articles for
     * labels.get(i).
     */
    private class CategoryPagerAdapter extends FragmentStatePagerAdapter {
        private List<LabelEntity> labels;

        public CategoryPagerAdapter(FragmentManager fm, List<LabelEntity> labels) {
            super(fm);
            this.labels = labels;
        }

        @Override
        public Fragment getItem(int index) {
            Bundle args = TagCategoryListFrag.createArguments(labels.get(index));
            Fragment fragment = Fragment.instantiate(context, TagCategoryListFrag.class.getName(), args);
            // The listener is set right after instantiation, before the child's onInitData, which
            // replaces it when the host activity implements Refreshable. Fragments that
            // FragmentStatePagerAdapter restores from saved state do not pass through getItem, so
            // they get no listener from here.
            if (fragment instanceof TagCategoryListFrag) {
                ((TagCategoryListFrag) fragment).setListener(TagCategoryFrag.this);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return labels.size();
        }
    }

    @Override
    public void refresh() {
        // Child lists call this on each load; it walks every button in the row, so its work grows
        // with the number of sub-tags.
        int count = classifyLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            TagCategoryView categoryView = (TagCategoryView) classifyLayout.getChildAt(i);
            categoryView.loadImageWhenOnline();
        }
    }
}
