/*
 * Listener for a profile update. Whatever the outcome, onFinish dismisses the fragment's
 * uploadDialog if it exists. A successful response redraws the user view, a failed one shows the
 * server's message, and a network error shows request_fail.
 */
package com.calnovex.beauty.core.ui.user.frag;

import com.calnovex.beauty.R;
import com.calnovex.beauty.core.net.PagedResponse;
import com.android.util.net.error.NetException;
import com.android.util.net.listener.RequestListener;
import com.android.util.storage.ToastUtils;

class UserInfoCallback implements RequestListener {
    final UserFrag fragment;

    UserInfoCallback(UserFrag userFrag) {
        this.fragment = userFrag;
    }

    @Override
    public void onFinish() {
        // uploadDialog is checked for null here, unlike FetchUrlTask, which dismisses it directly.
        if (this.fragment.uploadDialog != null) {
            this.fragment.uploadDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Object obj) {
        PagedResponse pagedResponse = (PagedResponse) obj;
        if (pagedResponse.success) {
            this.fragment.refreshUserView();
            return;
        }
        ToastUtils.show(pagedResponse.errorMessage);
    }

    @Override
    public void onError(NetException netException) {
        ToastUtils.show(R.string.request_fail);
    }
}
