/*
 * Forwards each page the pager selects to TabAct.selectTab, so swipes update the tab highlight,
 * fragments and tracking; scroll progress and state changes are ignored.
 */
package com.calnovex.beauty.core.ui;

import android.support.v4.view.ViewPager;

class TabPageListener implements ViewPager.OnPageChangeListener {
    final TabAct tabAct;

    TabPageListener(TabAct act) {
        this.tabAct = act;
    }

    @Override
    public void onPageSelected(int index) {
        this.tabAct.selectTab(index);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
