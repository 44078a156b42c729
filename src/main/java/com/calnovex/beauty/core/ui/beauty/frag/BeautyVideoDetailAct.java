/*
 * Detail screen variant that lets orientation follow the device by returning false from
 * isPortraitLocked.
 */
package com.calnovex.beauty.core.ui.beauty.frag;

import android.content.res.Configuration;

public class BeautyVideoDetailAct extends BeautyDetailAct{

    @Override
    protected boolean isPortraitLocked() {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
