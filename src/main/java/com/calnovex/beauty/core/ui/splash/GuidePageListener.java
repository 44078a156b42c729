/*
 * Tracks the selected guide page and finishes the guide on a second scroll at the last page.
 */
package com.calnovex.beauty.core.ui.splash;

import android.support.v4.view.ViewPager;

/**
 * 引导页面滑动状态监听器
 */
class GuidePageListener implements ViewPager.OnPageChangeListener
{
	final GuideAct guideAct;

	GuidePageListener(GuideAct guideAct) {
		this.guideAct = guideAct;
	}

	@Override
	public void onPageSelected(int position) {
		this.guideAct.currentPage = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {}

	@Override
	public void onPageScrollStateChanged(int state) {
		// With three pages: the first IDLE on page 2 only arms pendingFinish, the next IDLE there
		// finishes, and moving off the last page disarms it.
		if (guideAct.currentPage == guideAct.guideImages.length - 1) {
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				if (guideAct.pendingFinish) {
					guideAct.finishGuide();
				}
				guideAct.pendingFinish = true;
			}
		} else {
			guideAct.pendingFinish = false;
		}
	}

}
