/*
 * Binds each album entry from PhotoDataSource.getAlbums to one row, loading its cover with the
 * same display options as PhotoAdapter.
 */
package com.photoselector.ui;

import android.content.Context;

import com.calnovex.beauty.R;
import com.calnovex.beauty.common.ItemAdapter;
import com.calnovex.beauty.common.ViewHolder;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.photoselector.model.PhotoItem;

/**
 * The selector's album list: cover, name and number of photos of each album.
 */
class AlbumAdapter extends ItemAdapter<PhotoItem> {

	AlbumAdapter(Context context) {
		super(context, null, R.layout.layout_album);
	}

	@Override
	public void bindView(ViewHolder holder, PhotoItem album) {
		// The cover path is wrapped into a file-scheme URI before loading.
		holder.loadImage(R.id.iv_album_la, ImageDownloader.Scheme.FILE.wrap(album.getPath()), PhotoAdapter.IMAGE_OPTIONS);
		holder.setText(R.id.tv_name_la, album.getAlbum());
		// The count is shown with a fixed suffix.
		holder.setText(R.id.tv_count_la, album.getCount() + "张");
	}
}
