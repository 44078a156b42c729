/*
 * Forwards retry-button clicks to the bar's stored click listener, passing the bar as the clicked
 * view.
 */
package com.calnovex.beauty.common.ui;

import android.view.View;

class LoadingBarClickListener implements View.OnClickListener {
	final BeautyLoadingBar loadingBar;

	LoadingBarClickListener(BeautyLoadingBar loadingBar) {
		this.loadingBar = loadingBar;
	}

	@Override
	public void onClick(View v) {
		if (this.loadingBar.clickListener != null)
			this.loadingBar.clickListener.onClick(this.loadingBar);
	}
}
