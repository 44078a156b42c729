/*
 * Attaches HomePageFrag's stored page listener to its pager when run; HomePageFrag posts it with a
 * 500 delay after selecting page 0.
 */
package com.calnovex.beauty.core.ui.homepage.frag;

class SetPageListenerTask implements Runnable {

    final HomePageFrag homePage;

    SetPageListenerTask(HomePageFrag homePageFrag) {
        homePage = homePageFrag;
    }

    @Override
    public void run() {
        homePage.viewPager.setOnPageChangeListener(homePage.pageChangeListener);
    }

}
