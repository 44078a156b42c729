/*
 * Shows the volume level as a toast that holds a VolumnView, built from the detail_video_volume
 * layout.
 */
package com.calnovex.beauty.core.ui.beauty.helper.video;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.calnovex.beauty.R;

public class VolumeToastHelper {
    private Toast toast;
    private VolumnView volumeView;

    public VolumeToastHelper(Context context) {
        this.context = context;
    }

    private Context context;

    public void showVolume(float fPercent) {
        // The toast is built on the first call and reused, so later calls only update the level
        // and show it again.
        if (toast == null) {
            toast = new Toast(context);
            View inflate = LayoutInflater.from(context).inflate(R.layout.detail_video_volume, null);
            volumeView = (VolumnView) inflate.findViewById(R.id.volumnView);
            toast.setView(inflate);
            // Anchored at the bottom and offset 100 px upward.
            toast.setGravity(Gravity.BOTTOM, 0, 100);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        volumeView.setProgress(fPercent);
        toast.show();
    }

}
