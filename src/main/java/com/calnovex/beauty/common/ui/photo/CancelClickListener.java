package com.calnovex.beauty.common.ui.photo;

import android.view.View;

/**
 * Attached to the rationale dialog's cancel button, holding the picker it belongs to.
 */
class CancelClickListener implements View.OnClickListener {

    final ImagePicker picker;

    CancelClickListener(ImagePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        // Declining the rationale ends the pick: the caller is told there is no photo.
        if (picker.callback != null) {
            picker.callback.onResult(null);
        }
    }
}
