/*
 * Casts the raw List from the loader to PhotoItem and passes it to showAlbums, which refills the
 * album adapter.
 */
package com.photoselector.ui;

import com.photoselector.model.PhotoItem;

import java.util.List;

/**
 * Hands the loaded album list to the selector's album list.
 */
class AlbumListCallback implements PhotoSelectorActivity.ListCallback {

	private final PhotoSelectorActivity activity;

	AlbumListCallback(PhotoSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoaded(List photos) {
		activity.showAlbums((List<PhotoItem>) photos);
	}
}
