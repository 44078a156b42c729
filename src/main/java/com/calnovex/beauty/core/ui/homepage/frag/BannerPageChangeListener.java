/*
 * Keeps RecommendFrag's banner indicator dots in step with its banner pager, reacting only when a
 * page is selected.
 */
package com.calnovex.beauty.core.ui.homepage.frag;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    final RecommendFrag recommendFrag;

    BannerPageChangeListener(RecommendFrag recommendFrag) {
        this.recommendFrag = recommendFrag;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // The modulo folds any pager position onto a banner index, so position 7 with 3 banners
        // selects dot 1.
        recommendFrag.selectIndicator(position % recommendFrag.banners.size());
    }
}
