/*
 * Confirm button of the camera rationale dialog: it requests the camera permission with
 * REQUEST_PERMISSION, through the picker's fragment when there is one and through its activity
 * otherwise, so the result reaches the host that asked.
 */
package com.calnovex.beauty.common.ui.photo;

import android.Manifest;
import android.support.v4.app.ActivityCompat;
import android.view.View;

class PermissionClickListener implements View.OnClickListener {
    final ImagePicker picker;

    PermissionClickListener(ImagePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        if (picker.fragment != null) {
            picker.fragment.requestPermissions(new String[]{Manifest.permission.CAMERA},
                    ImagePicker.REQUEST_PERMISSION);
            return;
        }
        ActivityCompat.requestPermissions(picker.activity,
                new String[]{Manifest.permission.CAMERA},
                ImagePicker.REQUEST_PERMISSION);
    }
}
