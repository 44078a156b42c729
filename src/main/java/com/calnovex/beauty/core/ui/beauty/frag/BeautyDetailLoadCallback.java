/*
 * Drives the detail activity's article request. requesting stays true while it runs, and the
 * result sets the loading bar: success with articles sets the entity and builds the layout, while
 * an unsuccessful response or a network error offers reload.
 */
package com.calnovex.beauty.core.ui.beauty.frag;

import android.content.Intent;

import com.android.util.net.error.NetException;
import com.android.util.net.listener.RequestListener;
import com.android.util.storage.ToastUtils;
import com.calnovex.beauty.common.ui.BeautyLoadingBar;
import com.calnovex.beauty.core.api.response.ArticleListResponse;
import com.calnovex.beauty.core.ui.TabAct;

class BeautyDetailLoadCallback implements RequestListener {
	final BeautyDetailAct detailAct;

	BeautyDetailLoadCallback(BeautyDetailAct act) {
		this.detailAct = act;
	}

	@Override
	public void onStart() {
		detailAct.requesting = true;
	}

	@Override
	public void onSuccess(Object result) {
		ArticleListResponse response = (ArticleListResponse) result;
		if (response.success) {
			// A successful but empty result means the article does not exist, so the user gets a
			// toast, is sent to TabAct, and this page finishes.
			if (response.articles.isEmpty()) {
				ToastUtils.show("该详情页不存在");
				Intent intent = new Intent(detailAct, TabAct.class);
				detailAct.startActivity(intent);
				detailAct.finishPage();
			} else {
				// Only the first article is used, and any others are ignored.
				detailAct.entity = response.articles.get(0);
				detailAct.loadingBar.setLoadingStatus(BeautyLoadingBar.LoadingStatus.SUCCESS);
				detailAct.setupLayout();
			}
		} else {
			detailAct.loadingBar.setLoadingStatus(BeautyLoadingBar.LoadingStatus.RELOAD);
		}
	}

	@Override
	public void onError(NetException e) {
		detailAct.loadingBar.setLoadingStatus(BeautyLoadingBar.LoadingStatus.RELOAD);
	}

	@Override
	public void onFinish() {
		detailAct.requesting = false;
	}

}
