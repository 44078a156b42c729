/*
 * Shows the first photo from the "photos" extra in the clip layout, or, when that extra is
 * missing, asks for storage permission and then opens the photo selector. The selector's result is
 * loaded the same way, and any other result closes the activity. The right button saves the
 * clipped bitmap as photo.jpg in the cache directory and returns that path under "photoPath". The
 * back view leaves through onBackPressed.
 */
package com.photoselector.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.calnovex.beauty.R;
import com.photoselector.model.PhotoItem;
import com.photoselector.util.ActivityJumper;
import com.photoselector.util.ImageUtils;

import java.io.File;
import java.util.ArrayList;

public class PhotoClipActivity extends Activity implements View.OnClickListener {

	/**
	 * Set on the first save to the cache file path and reused after that, so each save overwrites
	 * the same file.
	 */
	private String outputPath;
	private ArrayList<PhotoItem> photos;

	private View backView;
	private Button rightButton;
	private ClipImageLayout clipImageLayout;

	/**
	 * Must stay a final field with a constant value, because onRequestPermissionsResult uses it as
	 * a case label; it differs from the 0 checked for the selector result.
	 */
	private final int permissionRequestCode = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.clipimage_layout);
		initViews();

		// Runs after initViews because it writes into clipImageLayout.
		loadPhotos();
	}

	private void loadPhotos() {
		// The photos come from the caller, and the first one is clipped; when there are none, the
		// photo selector is opened instead.
		photos = (ArrayList<PhotoItem>) getIntent().getSerializableExtra("photos");
		// An empty list neither opens the selector nor loads an image, so the clip view stays
		// blank.
		if (photos == null)
			checkPermissionsThenSelect();
		else if (!photos.isEmpty())
			clipImageLayout.setImageBitmap(ImageUtils.decodeAndRotate(this,
					ImageUtils.getBitmapDegree(photos.get(0).getPath()), photos.get(0).getPath()));
	}

	public void initViews() {
		backView = findViewById(R.id.bv_back_lh);
		backView.setOnClickListener(this);
		rightButton = (Button) findViewById(R.id.btn_right_lh);
		rightButton.setOnClickListener(this);

		clipImageLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);
	}

	private void openPhotoSelector() {
		ActivityJumper.jump(this, PhotoSelectorActivity.class, true, 0);
	}

	@Override
	public void onClick(View v) {

		if (backView.equals(v)) {
			onBackPressed();
		} else if (rightButton.equals(v)) {
			Bitmap bitmap = clipImageLayout.getClippedBitmap();

			// The path is built under getCacheDir(), so the file sits in app-private storage.
			if (outputPath == null) {
				outputPath = getCacheDir().getAbsolutePath() + File.separator
						+ "photo.jpg";
			}
			ImageUtils.saveBitmap(outputPath, bitmap);
			finishWithResult(outputPath);
		}

	}

    /**
     * 返回并传值路径
     */
	private void finishWithResult(String filePath) {
		// The caller gets the path only when a photo list exists; otherwise it gets
		// RESULT_CANCELED with no data, even though the file was written.
		if (photos == null || photos.isEmpty()) {
			setResult(RESULT_CANCELED);
		} else {
			Intent intent = new Intent();
			intent.putExtra("photoPath", filePath);
			setResult(RESULT_OK, intent);
		}
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code, and any result other than OK, including a cancel in the
		// selector, ends this activity.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			if (data != null && data.getExtras() != null) {
				photos = (ArrayList<PhotoItem>) data.getExtras().getSerializable("photos");
				if (photos != null && !photos.isEmpty()) {
					String photoPath = photos.get(0).getPath();
					// The rotation for the bitmap is computed from the same path before decoding.
					int degree = ImageUtils.getBitmapDegree(photoPath);
					Bitmap bitmap = ImageUtils.decodeAndRotate(this, degree, photoPath);
					clipImageLayout.setImageBitmap(bitmap);
				}
			}

		} else {
			finish();
		}
	}

	public void checkPermissionsThenSelect() {
		// Runtime permission checks apply only from API 23; on older versions, permissions are
		// granted at install and the selector opens at once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			int hasWriteStoragePermission = ContextCompat.checkSelfPermission(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE);
			int hasReadStoragePermission = ContextCompat.checkSelfPermission(this,
					Manifest.permission.READ_EXTERNAL_STORAGE);

			// 如果没有上述两个权限则申请，否则直接访问照片
			if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED ||
					hasReadStoragePermission != PackageManager.PERMISSION_GRANTED) {

				ActivityCompat.requestPermissions(this, new String[] {
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.READ_EXTERNAL_STORAGE
				}, permissionRequestCode);

			} else {
				openPhotoSelector();
			}

		} else {
			openPhotoSelector();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case permissionRequestCode: {

				// Only the first result, for the write permission listed first, is checked; an
				// empty array means the request was interrupted. On refusal the activity stays
				// open with no image.
				if (grantResults == null || grantResults.length <= 0
						|| grantResults[0] != PackageManager.PERMISSION_GRANTED) {

					Toast.makeText(this, "您已拒绝SD卡读写权限", Toast.LENGTH_SHORT).show();
				} else {
					openPhotoSelector();
				}
			}
			break;

			default:
				break;
		}
	}
}
