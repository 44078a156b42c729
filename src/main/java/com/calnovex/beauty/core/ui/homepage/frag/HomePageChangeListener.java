/*
 * Forwards page selections from the home pager to HomePageFrag.selectPage, so a swipe moves the
 * tab highlight; scroll events are ignored.
 */
package com.calnovex.beauty.core.ui.homepage.frag;

import android.support.v4.view.ViewPager;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    final HomePageFrag homePage;

    HomePageChangeListener(HomePageFrag homePageFrag) {
        homePage = homePageFrag;
    }

    @Override
    public void onPageSelected(int pos) {
        homePage.selectPage(pos);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
