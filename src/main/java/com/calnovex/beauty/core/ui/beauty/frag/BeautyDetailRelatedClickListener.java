/*
 * Opens a related article when its row is tapped. The row position indexes relatedEntities, so the
 * list must show those items in that order, and requestEntity gets true so the load is one the
 * user waits on.
 */
package com.calnovex.beauty.core.ui.beauty.frag;

import android.view.View;
import android.widget.AdapterView;

import com.calnovex.beauty.core.entity.BeautyEntity;

class BeautyDetailRelatedClickListener implements AdapterView.OnItemClickListener {
	final BeautyDetailFrag beautyDetailFrag;

	BeautyDetailRelatedClickListener(BeautyDetailFrag frag) {
		this.beautyDetailFrag = frag;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BeautyEntity entity = beautyDetailFrag.relatedEntities
				.get(position);
		beautyDetailFrag.requestEntity(entity, true);
	}
}
