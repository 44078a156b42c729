package com.photoselector.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calnovex.beauty.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.photoselector.model.PhotoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The selector's photo grid: one thumbnail per photo.
 */
class PhotoAdapter extends BaseAdapter {

	static final DisplayImageOptions IMAGE_OPTIONS = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_picture_loading)
			.showImageOnFail(R.drawable.ic_picture_loadfailed)
			.cacheInMemory(true)
			.considerExifParams(true)
			.build();

	private final Context context;
	private List<PhotoItem> items = new ArrayList<PhotoItem>();

	PhotoAdapter(Context context) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_photoitem, parent, false);
		}
		ImageView photoView = (ImageView) convertView.findViewById(R.id.iv_photo_lpsi);
		ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(getItem(position).getPath()),
				photoView, IMAGE_OPTIONS);
		return convertView;
	}
}
