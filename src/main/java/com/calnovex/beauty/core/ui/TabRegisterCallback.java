package com.calnovex.beauty.core.ui;

import android.os.Handler;

import com.umeng.message.IUmengRegisterCallback;

class TabRegisterCallback implements IUmengRegisterCallback {
    final TabAct tabAct;

    TabRegisterCallback(TabAct act) {
        this.tabAct = act;
    }

    @Override
    public void onRegistered(String deviceToken) {
        // Defers startAppServices to a later turn of this thread's looper instead of running it
        // inside the callback.
        new Handler().post(new TabStartRunnable(this));
    }
}
