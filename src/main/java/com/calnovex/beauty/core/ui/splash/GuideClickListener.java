/*
 * Click listener for the last guide image that ends the guide through GuideAct.finishGuide.
 */
package com.calnovex.beauty.core.ui.splash;

import android.view.View;

/**
 * 引导页最后一页点击监听器
 */
class GuideClickListener implements View.OnClickListener
{
	final GuideAct guideAct;

	GuideClickListener(GuideAct guideAct) {
		this.guideAct = guideAct;
	}

	@Override
	public void onClick(View v) {
		guideAct.finishGuide();
	}

}
