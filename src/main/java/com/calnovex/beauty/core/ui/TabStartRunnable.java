/*
 * Posted by TabRegisterCallback; when run, calls startAppServices on the activity that callback
 * holds.
 */
package com.calnovex.beauty.core.ui;

class TabStartRunnable implements Runnable {
    final TabRegisterCallback callback;

    TabStartRunnable(TabRegisterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.tabAct.startAppServices();
    }
}
