package com.calnovex.beauty.core.ui;

import android.os.Handler;
import android.os.Looper;

import com.umeng.message.IUmengRegisterCallback;

class TabRegisterCallback implements IUmengRegisterCallback {
    final TabAct tabAct;

    TabRegisterCallback(TabAct act) {
        this.tabAct = act;
    }

    @Override
    public void onRegistered(String deviceToken) {
        // Defers startAppServices to a later turn of the main looper instead of running it
        // inside the callback.
        new Handler(Looper.getMainLooper()).post(new TabStartRunnable(this));
    }
}
