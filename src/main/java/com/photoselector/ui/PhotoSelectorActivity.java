/*
 * onCreate wires the header, the photo grid and the album list, then starts two loads whose
 * results come back through callbacks into showAlbums and showPhotos. Both lists share
 * onItemClick, which tells them apart by the parent view. Picking an album retitles the header and
 * reloads the grid with every photo or with that bucket's photos.
 */
package com.photoselector.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovex.beauty.R;
import com.photoselector.data.PhotoDataSource;
import com.photoselector.loader.PhotoLoader;
import com.photoselector.model.PhotoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's photos by album. Tapping a photo finishes with RESULT_OK and the photo as the
 * only item of the "photos" extra (ArrayList<PhotoItem>).
 */
public class PhotoSelectorActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/** Receives the album list or one album's photos. */
	public interface ListCallback {
		void onLoaded(List photos);
	}

	/** Receives all photos. */
	public interface ThumbnailCallback {
		void onLoaded(List photos);
	}

	private PhotoLoader photoLoader;
	/**
	 * Kept so that later album switches reuse the same grid callback.
	 */
	private PhotoListCallback photoListCallback;

	private View backView;
	private TextView albumText;
	private View albumLayout;
	private GridView photoGrid;
	private ListView albumList;

	private PhotoAdapter photoAdapter;
	private AlbumAdapter albumAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_photoselector);

		backView = findViewById(R.id.bv_back_lh);
		backView.setOnClickListener(this);
		albumText = (TextView) findViewById(R.id.tv_album_ar);
		// The grid starts with every photo, which matches this initial title.
		albumText.setText(PhotoDataSource.ALL_PHOTOS);
		albumText.setOnClickListener(this);
		albumLayout = findViewById(R.id.layout_album_ar);
		albumLayout.setOnClickListener(this);

		photoGrid = (GridView) findViewById(R.id.gv_photos_ar);
		photoAdapter = new PhotoAdapter(this);
		photoGrid.setAdapter(photoAdapter);
		photoGrid.setOnItemClickListener(this);

		albumList = (ListView) findViewById(R.id.lv_ablum_ar);
		albumAdapter = new AlbumAdapter(this);
		albumList.setAdapter(albumAdapter);
		albumList.setOnItemClickListener(this);

		photoLoader = new PhotoLoader(getApplicationContext());
		photoListCallback = new PhotoListCallback(this);
		// Both loads start together; each result fills its own adapter, so the order of arrival
		// does not matter.
		photoLoader.loadAlbums(new AlbumListCallback(this));
		photoLoader.loadThumbnails(photoListCallback);
	}

	void showAlbums(List<PhotoItem> albums) {
		albumAdapter.updateItems(albums);
	}

	void showPhotos(List<PhotoItem> photos) {
		photoAdapter.updateItems(photos);
	}

	@Override
	public void onClick(View v) {
		if (backView.equals(v)) {
			onBackPressed();
		} else if (albumText.equals(v)) {
			albumLayout.setVisibility(albumLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		} else if (albumLayout.equals(v)) {
			// A tap on the panel outside its list rows closes it.
			albumLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Comparing by identity works because each list registered this listener on itself.
		if (parent == photoGrid) {
			ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();
			photos.add(photoAdapter.getItem(position));
			Intent data = new Intent();
			// ArrayList and PhotoItem are both Serializable, so the list travels as a Serializable
			// extra to the caller's onActivityResult.
			data.putExtra("photos", photos);
			setResult(RESULT_OK, data);
			finish();
		} else if (parent == albumList) {
			PhotoItem album = albumAdapter.getItem(position);
			albumText.setText(album.getAlbum());
			albumLayout.setVisibility(View.GONE);
			// The first album holds all photos.
			if (position == 0) {
				// Filtering by ALL_PHOTOS would match buckets by that name instead of returning
				// every photo, so position 0 reloads the full list.
				photoLoader.loadThumbnails(photoListCallback);
			} else {
				photoLoader.loadImages(album.getAlbum(), photoListCallback);
			}
		}
	}
}
