/*
 * Handles the photo-source buttons on the fragment's floating bar. Take photo starts the camera
 * permission check and pick photo opens the gallery, and each then dismisses the bar. Cancel
 * dismisses the bar and delivers a null upload result. Any other id does nothing.
 */
package com.calnovex.beauty.common;

import android.view.View;

import com.calnovex.beauty.R;

class WebViewPhotoClickListener implements View.OnClickListener {
    final WebViewFrag fragment;

    WebViewPhotoClickListener(WebViewFrag frag) {
        this.fragment = frag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.takePhoto:
                fragment.photoPicker.checkCameraPermission();
                fragment.floatingBar.dismiss();
                break;

            case R.id.pickPhoto:
                fragment.photoPicker.openGallery();
                fragment.floatingBar.dismiss();
                break;

            case R.id.cancel:
                fragment.floatingBar.dismiss();
                WebViewFrag.deliverUploadResult(fragment, null);
                break;
        }
    }
}
