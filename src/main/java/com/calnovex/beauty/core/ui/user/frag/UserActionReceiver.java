/*
 * Broadcast receiver for the login, logout and exit actions listed in getIntentFilter. Exit closes
 * the fragment and then kills the app's own process. Login fetches the user's details and
 * registers push. Both login and logout rebuild the fragment's menu.
 */
package com.calnovex.beauty.core.ui.user.frag;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;

import com.calnovex.beauty.common.receiver.BaseReceiver;
import com.calnovex.beauty.common.receiver.PushHelper;

class UserActionReceiver extends BaseReceiver {
    final UserFrag fragment;

    UserActionReceiver(UserFrag userFrag) {
        this.fragment = userFrag;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.calnovex.beauty.intent.action.exit".equals(action)) {
            // finishSelf has to come first, because killing the process ends this thread and
            // nothing after it runs.
            this.fragment.finishSelf();
            try {
                Process.killProcess(Process.myPid());
            } catch (Exception e) {
                // Any exception from killProcess is only logged, and the app keeps running with
                // the fragment already finished.
                e.printStackTrace();
            }
        } else {
            if ("com.calnovex.beauty.intent.action.user.login".equals(action)) {
                this.fragment.fetchUserDetail();
                PushHelper.registerPush();
            }
            // The else branch covers every action except exit, so both login and logout reach this
            // call.
            this.fragment.buildMenu();
        }
    }

    @Override
    protected IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.calnovex.beauty.intent.action.user.login");
        filter.addAction("com.calnovex.beauty.intent.action.user.logout");
        filter.addAction("com.calnovex.beauty.intent.action.exit");
        return filter;
    }
}
