/*
 * Lets a screen get a photo from the camera or from a gallery chooser, and reports the outcome as
 * a Uri through ResultCallback. The host starts with checkCameraPermission or openGallery, and
 * must then pass its onRequestPermissionsResult and onActivityResult calls here, because that is
 * where the results arrive. On success the image is decoded with BitmapUtils into one temporary
 * file, copied into the MediaStore, and the MediaStore Uri is delivered. Failures, refusals and
 * cancellations deliver null. cameraFile, photoUri and bitmap carry state between these steps
 * until clearTemp or destroy resets them.
 */
package com.calnovex.beauty.common.ui.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.android.util.sdcard.SdCardUtils;
import com.android.util.storage.ToastUtils;
import com.calnovex.beauty.common.BaseFragment;
import com.calnovex.beauty.common.ui.MessageDialog;

import common.widget.dialog.PopupDialog;

import java.io.File;

public class ImagePicker {
    /**
     * The request codes let the two result handlers tell the flows apart; a host reusing 1, 2 or 3
     * for its own requests would have those results handled here.
     */
    public static final int REQUEST_PERMISSION = 1;
    public static final int REQUEST_CAPTURE = 2;
    public static final int REQUEST_GALLERY = 3;

    private boolean released;
    Activity activity;
    BaseFragment fragment;
    private ServerListener photoPickerCallback;
    private Uri photoUri;
    /**
     * Package-private so CancelClickListener can report null; it may be unset, so every
     * notification checks for null.
     */
    ResultCallback callback;
    /**
     * The last delivered Uri, kept so that deleteResult can remove that copy later.
     */
    private Uri resultUri;

    public ImagePicker(Activity activity, ServerListener photoPickerCallback) {
        this.activity = activity;
        this.photoPickerCallback = photoPickerCallback;
    }

    public ImagePicker(BaseFragment fragment, ServerListener photoPickerCallback) {
        // getActivity() returns null for a detached fragment, so build the picker only once the
        // fragment is attached.
        this.activity = fragment.getActivity();
        this.fragment = fragment;
        this.photoPickerCallback = photoPickerCallback;
    }

    public ImagePicker(BaseFragment fragment) {
        this(fragment, null);
    }

    private Bitmap bitmap;
    private File cameraFile;
    /**
     * Passed as the size argument to BitmapUtils.loadBitmap when the result is decoded, so
     * setMaxSize takes effect only if it is called before the result arrives.
     */
    private int maxSize = 700;

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    public void openGallery() {

        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            // Starting from the fragment sends the result to the fragment's onActivityResult,
            // which must pass it on here.
            if (fragment != null) {
                fragment.startActivityForResult(Intent.createChooser(intent, "选择照片"), REQUEST_GALLERY);
            } else {
                activity.startActivityForResult(Intent.createChooser(intent, "选择照片"), REQUEST_GALLERY);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("无法打开相册");
            if (callback != null) {
                callback.onResult(null);
            }
        }
    }

    public void checkCameraPermission() {
        // Before Android M the camera permission is granted at install time, so the camera starts
        // at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager
                    .PERMISSION_GRANTED) {

                // After an earlier denial, a dialog explains the request first; its confirm button
                // asks again and its cancel button reports null.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                        Manifest.permission.CAMERA)) {

                    MessageDialog dialogView = new MessageDialog(activity)
                            .setContent("拍照需要申请权限")
                            .setLeftButton("确定", new PermissionClickListener(this))
                            .setRightButton("取消", new CancelClickListener(this));
                    PopupDialog dialog = new PopupDialog(activity);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setContentView(dialogView).show();
                } else if (fragment != null) {
                    // Requesting through the fragment routes the result to the fragment's
                    // onRequestPermissionsResult, as openGallery does for activity results.
                    fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
                } else {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.CAMERA},
                            REQUEST_PERMISSION);
                }
            } else {
                startCamera();
            }
        } else {
            startCamera();
        }
    }

    public void startCamera() {
        // An existing temp file is reused, so repeated starts write to the same path until
        // clearTemp resets it.
        if (cameraFile == null) {
            cameraFile = createImageFile("" + System.currentTimeMillis());
        }
        if (cameraFile == null) {
            ToastUtils.show("没有sd卡，暂时不能拍照");
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }

        try {
            // Through EXTRA_OUTPUT the camera app writes the picture straight into cameraFile;
            // photoUri keeps that location so saveBitmapToFile can read it back.
            photoUri = Uri.fromFile(cameraFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            if (fragment != null) {
                fragment.startActivityForResult(intent, REQUEST_CAPTURE);
            } else {
                activity.startActivityForResult(intent, REQUEST_CAPTURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("无法调用照相机");
            if (callback != null) {
                callback.onResult(null);
            }
        }
    }

    /**
     * Any exception, including one from a failed insert, is logged and null is returned; a null
     * file also yields null.
     */
    private Uri insertToMediaStore(File targetFile) {
        Uri uri = null;
        if (targetFile != null) {
            try {
                // fall back to the activity when the picker was built without a fragment
                Context context = fragment != null ? fragment.getContext() : activity;
                uri = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        targetFile.getAbsolutePath(), targetFile.getName(), ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return uri;
    }

    /**
     * Throws if the query gives no cursor, returns null unless exactly one row matches, and closes
     * the cursor on every path.
     */
    private String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            throw new IllegalArgumentException(
                    "Query on " + uri + " returns null result.");
        }

        try {
            if ((cursor.getCount() != 1) || !cursor.moveToFirst()) {
                return path;
            }
            path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
        } finally {
            cursor.close();
        }
        return path;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION:
                // An empty grantResults, which Android delivers when the request is interrupted,
                // counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCamera();
                } else {
                    ToastUtils.show("照相机权限被拒绝");
                    if (callback != null) {
                        callback.onResult(null);
                    }
                }
                break;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result that is not OK, whatever its request code, ends the flow with null.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAPTURE:
                    Uri captureUri = photoUri;
                    // The capture is decoded at maxSize and saved over cameraFile, then inserted
                    // into the MediaStore. If the save fails, the raw file Uri is delivered
                    // instead; if the insert fails, null is delivered.
                    if (saveBitmapToFile(REQUEST_CAPTURE)) {
                        captureUri = insertToMediaStore(cameraFile);
                    }

                    resultUri = captureUri;
                    if (callback != null) {
                        callback.onResult(captureUri);
                    }
                    break;

                case REQUEST_GALLERY:
                    // The chooser's Uri becomes the decode source, and its copy goes into
                    // cameraFile, which is created here if no capture made one.
                    photoUri = data.getData();
                    Uri galleryUri = photoUri;
                    if (saveBitmapToFile(REQUEST_GALLERY)) {
                        galleryUri = insertToMediaStore(cameraFile);
                    }
                    resultUri = galleryUri;
                    if (callback != null) {
                        callback.onResult(galleryUri);
                    }
                    break;
            }
        } else {
            if (callback != null) {
                callback.onResult(null);
            }
        }
    }

    /**
     * Creates the file under DCIM/app/photos, or under app/photos at the storage root when DCIM is
     * missing. Files already in that folder are deleted first. The name gets ".jpg" appended, so
     * "12345" becomes ".../app/photos/12345.jpg". It returns null when SdCardUtils reports no card
     * or when an exception is logged.
     */
    private File createImageFile(String name) {
        File photoStorageFile = null;
        if (SdCardUtils.isAvailable()) {

            try {
                File publicPhotoStore = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                File appPhotoStore = null;
                if (publicPhotoStore != null && publicPhotoStore.exists()) {
                    appPhotoStore = new File(publicPhotoStore, "app" + File.separator + "photos");
                } else {
                    appPhotoStore = new File(Environment.getExternalStorageDirectory(), "app" + File.separator + "photos");
                }

                if (!appPhotoStore.exists()) {
                    appPhotoStore.mkdirs();
                }

                File[] fileList = appPhotoStore.listFiles();
                if (fileList != null) {
                    for (File file : fileList) {
                        if (file != null && file.exists()) {
                            file.delete();
                        }
                    }
                }

                StringBuffer nameBuffer = new StringBuffer(appPhotoStore.getCanonicalPath());
                nameBuffer.append(File.separatorChar).append(name + ".jpg");
                File imageFile = new File(nameBuffer.toString());
                if (imageFile.exists()) {
                    if (imageFile.canRead()) {
                        imageFile.delete();
                    }
                }
                imageFile.createNewFile();
                photoStorageFile = imageFile;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return photoStorageFile;
    }

    /**
     * Returns true only if photoUri is set, a temp file exists or can be made, the bitmap decodes,
     * and saveToFile succeeds. Each earlier failure shows a toast and returns false.
     */
    public boolean saveBitmapToFile(int requestCode) {
        if (photoUri == null) {
            ToastUtils.show("照片获取失败");
            return false;
        }

        if (cameraFile == null) {
            cameraFile = createImageFile("" + System.currentTimeMillis());
        }

        if (cameraFile == null) {
            ToastUtils.show("没有sd卡");
            return false;
        }

        bitmap = BitmapUtils.loadBitmap(activity, photoUri, maxSize);
        if (bitmap == null) {
            ToastUtils.show("获取图片失败");
            return false;
        }
        return BitmapUtils.saveToFile(bitmap, cameraFile);
    }

    /**
     * The MediaStore copy handed to the callback is not removed here; deleteResult does that
     * separately.
     */
    public void clearTemp() {
        if (cameraFile != null) {
            cameraFile.delete();
        }

        cameraFile = null;
        photoUri = null;
        try {
            // bitmap is nulled in finally, even if recycle throws.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            bitmap = null;
        }

    }

    public void deleteResult() {
        if (resultUri != null) {
            deleteUri(resultUri);
        }
    }

    /**
     * Failures such as a missing row are only logged.
     */
    private void deleteUri(Uri uri) {
        try {
            activity.getContentResolver().delete(uri, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears temp state but leaves the callback and the delivered result in place.
     */
    public void destroy() {
        released = true;
        clearTemp();
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }


    public interface ResultCallback {
        void onResult(Uri uri);
    }
}
