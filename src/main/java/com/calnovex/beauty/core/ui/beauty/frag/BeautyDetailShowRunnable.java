package com.calnovex.beauty.core.ui.beauty.frag;

import android.view.View;

/**
 * Shows the operate bar and reloads the detail list from page 0.
 */
class BeautyDetailShowRunnable implements Runnable {
	final BeautyDetailFrag beautyDetailFrag;

	BeautyDetailShowRunnable(BeautyDetailFrag frag) {
		this.beautyDetailFrag = frag;
	}

	@Override
	public void run() {
		beautyDetailFrag.operateBar.setVisibility(View.VISIBLE);
		// setVideoId resets the page first so loading restarts rather than continuing.
		beautyDetailFrag.detailHelper
				.setVideoId(beautyDetailFrag.entity.id);
	}
}
