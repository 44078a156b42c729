/*
 * Fills the related-articles banner from an article-count response. It stores the list on the
 * fragment, sets the visibility of the banner and the more view, and marks the current article in
 * collegeAdapter before handing it the items.
 */
package com.calnovex.beauty.core.ui.beauty.frag;

import android.view.View;

import com.android.util.net.error.NetException;
import com.android.util.net.listener.RequestListener;
import com.calnovex.beauty.core.api.response.ArticleCountResponse;

class BeautyDetailRelatedLoadCallback implements RequestListener {
	final BeautyDetailFrag beautyDetailFrag;

	BeautyDetailRelatedLoadCallback(BeautyDetailFrag frag) {
		this.beautyDetailFrag = frag;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(Object result) {
		ArticleCountResponse response = (ArticleCountResponse) result;
		if (response.success) {
			beautyDetailFrag.relatedEntities = response.articles;
			// An empty list leaves the banner's visibility and the adapter as they were, though
			// relatedEntities is still replaced.
			if (!beautyDetailFrag.relatedEntities.isEmpty()) {
				// Hide the banner when the only related article is the current one
				if (beautyDetailFrag.relatedEntities.size() == 1
						&& beautyDetailFrag.relatedEntities
								.get(0).id == beautyDetailFrag.entity
								.id) {
					beautyDetailFrag.collegeBanner.setVisibility(View.GONE);
					return;
				} else {
					beautyDetailFrag.collegeBanner.setVisibility(View.VISIBLE);
				}
				// The more view needs both a subject and a total above three: total 4 with
				// belongedSubject set shows it, and total 3 hides it.
				boolean showMore = beautyDetailFrag.entity.belongedSubject != null
						&& response.total > 3;
				beautyDetailFrag.collegeMoreView
						.setVisibility(showMore ? View.VISIBLE : View.GONE);

				// The selected position is set before updateItems, and if the current article is
				// absent from the list no position is set here.
				for (int i = 0; i < beautyDetailFrag.relatedEntities.size(); i++) {
					if (beautyDetailFrag.relatedEntities
							.get(i).id == beautyDetailFrag.entity
							.id) {
						beautyDetailFrag.collegeAdapter.setSelectedPosition(i);
						break;
					}
				}
				beautyDetailFrag.collegeAdapter
						.updateItems(beautyDetailFrag.relatedEntities);
			}
		}
	}

	@Override
	public void onError(NetException e) {
	}

	@Override
	public void onFinish() {
	}

}
