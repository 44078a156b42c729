/*
 * Reacts to the user-info refresh broadcast by reloading a CommentListHelper. It updates the
 * stored user id, releases the adapter and refreshes the input box's user before asking for page 0
 * again. getIntentFilter limits the receiver to that one action, and CommentListHelper registers
 * it in its constructor and unregisters it in destroy.
 */
package com.calnovex.beauty.core.ui.beauty.helper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.calnovex.beauty.common.receiver.BaseReceiver;
import com.calnovex.beauty.core.user.api.UserApi;

class RefreshInfoReceiver extends BaseReceiver {
    final CommentListHelper helper;

    RefreshInfoReceiver(CommentListHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.calnovex.beauty.intent.action.user.refreshInfo".equals(action)) {
            helper.userId = UserApi.getCurrentUser().id;
            if (helper.adapter != null) {
                helper.adapter.release();
            }
            if (helper.inputBox != null) {
                helper.inputBox.refreshUserId();
            }
            helper.loadPage(0);
        }
    }

    @Override
    protected IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.calnovex.beauty.intent.action.user.refreshInfo");
        return filter;
    }
}
