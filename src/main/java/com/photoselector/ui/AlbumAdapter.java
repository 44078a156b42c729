package com.photoselector.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovex.beauty.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.photoselector.model.PhotoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The selector's album list: cover, name and number of photos of each album.
 */
class AlbumAdapter extends BaseAdapter {

	private final Context context;
	private List<PhotoItem> items = new ArrayList<PhotoItem>();

	AlbumAdapter(Context context) {
		this.context = context;
	}

	void setItems(List<PhotoItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public PhotoItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_album, parent, false);
		}
		PhotoItem album = getItem(position);
		ImageView coverView = (ImageView) convertView.findViewById(R.id.iv_album_la);
		TextView nameView = (TextView) convertView.findViewById(R.id.tv_name_la);
		TextView countView = (TextView) convertView.findViewById(R.id.tv_count_la);
		ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(album.getPath()),
				coverView, PhotoAdapter.IMAGE_OPTIONS);
		nameView.setText(album.getAlbum());
		countView.setText(album.getCount() + "张");
		return convertView;
	}
}
