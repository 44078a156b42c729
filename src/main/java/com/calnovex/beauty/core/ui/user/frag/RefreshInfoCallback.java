/*
 * Listener for refreshing the user's info. It overrides only start, finish and success, and keeps
 * userInfoLoading in step with the request. A successful result sends a refreshInfo broadcast and
 * redraws the user view.
 */
package com.calnovex.beauty.core.ui.user.frag;

import android.content.Intent;

import com.calnovex.beauty.core.api.user.result.UserInfoResult;
import com.android.util.net.listener.NoOpRequestListener;

/**
 * userInfoLoading is true while this request is in flight and false once it finishes.
 */
class RefreshInfoCallback extends NoOpRequestListener {
    final UserFrag fragment;

    RefreshInfoCallback(UserFrag userFrag) {
        this.fragment = userFrag;
    }

    @Override
    public void onFinish() {
        this.fragment.userInfoLoading = false;
    }

    @Override
    public void onStart() {
        this.fragment.userInfoLoading = true;
    }

    @Override
    public void onSuccess(Object obj) {
        // An unsuccessful result is dropped quietly, with no toast, unlike the other callbacks
        // here.
        if (((UserInfoResult) obj).success) {
            // The refreshInfo action is not among those UserActionReceiver listens for.
            this.fragment.context.sendBroadcast(new Intent("com.calnovex.beauty.intent.action.user.refreshInfo"));
            this.fragment.refreshUserView();
        }
    }
}
