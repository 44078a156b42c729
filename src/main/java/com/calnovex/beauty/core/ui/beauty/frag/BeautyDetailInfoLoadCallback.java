/*
 * Handles a request for one article on the detail fragment. loadingEntity stays true from onStart
 * to onFinish, and a successful, non-empty response makes the first article the fragment's entity.
 */
package com.calnovex.beauty.core.ui.beauty.frag;

import com.android.util.net.error.NetException;
import com.android.util.net.listener.RequestListener;
import com.android.util.storage.ToastUtils;
import com.calnovex.beauty.R;
import com.calnovex.beauty.core.api.response.ArticleListResponse;

/**
 * showError marks a load the user waits on: failures toast, loadingDialog is dismissed and the
 * activity gets the entity. Otherwise the fragment rebinds quietly and broadcasts a refresh.
 */
class BeautyDetailInfoLoadCallback implements RequestListener {
	final BeautyDetailFrag beautyDetailFrag;
	final boolean showError;

	BeautyDetailInfoLoadCallback(BeautyDetailFrag frag, boolean showError) {
		this.beautyDetailFrag = frag;
		this.showError = showError;
	}

	@Override
	public void onStart() {
		beautyDetailFrag.loadingEntity = true;
	}

	@Override
	public void onSuccess(Object result) {
		ArticleListResponse response = (ArticleListResponse) result;
		// An unsuccessful or empty response changes nothing here, though onFinish still clears
		// loadingEntity.
		if (response.success && !response.articles.isEmpty()) {
			beautyDetailFrag.entity = response.articles.get(0);
			// The cast assumes the fragment's host is BeautyDetailAct, and any other host throws
			// ClassCastException.
			BeautyDetailAct detailAct = (BeautyDetailAct) beautyDetailFrag
					.getActivity();
			if (showError) {
				detailAct.setEntity(beautyDetailFrag.entity);
			} else {
				beautyDetailFrag.bindEntity(beautyDetailFrag.entity);
				detailAct.sendRefreshBroadcast(beautyDetailFrag.entity);
			}
		}
	}

	@Override
	public void onError(NetException e) {
		if (showError) {
			ToastUtils.show(R.string.request_fail);
		}
	}

	@Override
	public void onFinish() {
		beautyDetailFrag.loadingEntity = false;
		// The null check lets a waited-on load finish even when no dialog was created.
		if (showError && beautyDetailFrag.loadingDialog != null) {
			beautyDetailFrag.loadingDialog.dismiss();
		}
	}
}
