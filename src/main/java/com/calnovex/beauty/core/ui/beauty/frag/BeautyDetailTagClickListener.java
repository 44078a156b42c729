/*
 * Opens SeekByTagFrag for a tapped label, so the view's tag must hold a LabelEntity, or the cast
 * throws.
 */
package com.calnovex.beauty.core.ui.beauty.frag;

import android.view.View;

import com.calnovex.beauty.core.entity.LabelEntity;

class BeautyDetailTagClickListener implements View.OnClickListener {
	final BeautyDetailFrag beautyDetailFrag;

	BeautyDetailTagClickListener(BeautyDetailFrag frag) {
		this.beautyDetailFrag = frag;
	}

	@Override
	public void onClick(View v) {
		LabelEntity label = (LabelEntity) v.getTag();
		SeekByTagFrag.start(beautyDetailFrag.context, label);
	}
}
