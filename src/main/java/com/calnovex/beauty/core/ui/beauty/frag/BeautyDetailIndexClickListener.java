package com.calnovex.beauty.core.ui.beauty.frag;

import android.view.View;

import com.calnovex.beauty.core.ui.beauty.helper.SplitSelectListener;

class BeautyDetailIndexClickListener implements View.OnClickListener {
	final BeautyDetailFrag beautyDetailFrag;

	BeautyDetailIndexClickListener(BeautyDetailFrag frag) {
		this.beautyDetailFrag = frag;
	}

	@Override
	public void onClick(View v) {
		// The view's tag must hold an Integer index into entity.splitVideoArray; a null tag throws when
		// unboxed.
		int index = (Integer) v.getTag();
		// The host hears of the split's start time only if it implements SplitSelectListener; selectSplit runs
		// either way.
		if (beautyDetailFrag.getActivity() instanceof SplitSelectListener) {
			SplitSelectListener splitSelectListener = (SplitSelectListener) beautyDetailFrag
					.getActivity();
			splitSelectListener.onSplitSelected(beautyDetailFrag.entity.splitVideoArray
					.get(index).skipTime);
		}
		beautyDetailFrag.selectSplit(index);
	}
}
