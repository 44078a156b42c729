/*
 * Binds each photo to one thumbnail cell and owns IMAGE_OPTIONS, which AlbumAdapter also uses for
 * its covers.
 */
package com.photoselector.ui;

import android.content.Context;

import com.calnovex.beauty.R;
import com.calnovex.beauty.common.ItemAdapter;
import com.calnovex.beauty.common.ViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.photoselector.model.PhotoItem;

/**
 * The selector's photo grid: one thumbnail per photo.
 */
class PhotoAdapter extends ItemAdapter<PhotoItem> {

	/**
	 * Placeholders show while loading and on failure, decoded images are cached in memory, and
	 * EXIF orientation is applied so rotated photos display upright.
	 */
	static final DisplayImageOptions IMAGE_OPTIONS = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_picture_loading)
			.showImageOnFail(R.drawable.ic_picture_loadfailed)
			.cacheInMemory(true)
			.considerExifParams(true)
			.build();

	PhotoAdapter(Context context) {
		super(context, null, R.layout.layout_photoitem);
	}

	@Override
	public void bindView(ViewHolder holder, PhotoItem photo) {
		holder.loadImage(R.id.iv_photo_lpsi, ImageDownloader.Scheme.FILE.wrap(photo.getPath()), IMAGE_OPTIONS);
	}
}
