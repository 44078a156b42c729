/*
 * Both callback interfaces declare the same onLoaded(List), so this one method serves both the
 * all-photos and the single-album results, each replacing the grid's items through showPhotos.
 */
package com.photoselector.ui;

import com.photoselector.model.PhotoItem;

import java.util.List;

/**
 * Hands loaded photos, all of them or one album's, to the selector's grid.
 */
class PhotoListCallback implements PhotoSelectorActivity.ListCallback, PhotoSelectorActivity.ThumbnailCallback {

	private final PhotoSelectorActivity activity;

	PhotoListCallback(PhotoSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoaded(List photos) {
		activity.showPhotos((List<PhotoItem>) photos);
	}
}
