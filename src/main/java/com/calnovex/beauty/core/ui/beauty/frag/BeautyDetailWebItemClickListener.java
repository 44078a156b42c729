/*
 * Opens a product's link in a shareable WebViewFrag when its row is tapped. Products are read from
 * productAdapter's items by position, so the list must be backed by that adapter.
 */
package com.calnovex.beauty.core.ui.beauty.frag;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.calnovex.beauty.common.WebViewFrag;
import com.calnovex.beauty.core.entity.ProductEntity;

class BeautyDetailWebItemClickListener implements AdapterView.OnItemClickListener {
	final BeautyDetailFrag beautyDetailFrag;

	BeautyDetailWebItemClickListener(BeautyDetailFrag frag) {
		this.beautyDetailFrag = frag;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ProductEntity object = beautyDetailFrag.productAdapter.getItems()
				.get(position);
		// Products with a null or empty link do nothing when tapped.
		if (!TextUtils.isEmpty(object.link)) {
			WebViewFrag.WebViewParams params = new WebViewFrag.WebViewParams();
			params.url = object.link;
			params.title = object.title;
			params.shareable = true;
			WebViewFrag.launch(beautyDetailFrag.context, params);
		}
	}
}
