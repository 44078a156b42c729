/*
 * Handles the reply to a nickname-save request. On success it copies the submitted nickname into
 * the fragment, shows a toast and closes the fragment through finishSelf. A failed response shows
 * the server's message, and a network error shows request_fail.
 */
package com.calnovex.beauty.core.ui.user.frag;

import com.calnovex.beauty.R;
import com.calnovex.beauty.core.net.PagedResponse;
import com.calnovex.beauty.core.api.user.model.UserInfo;
import com.android.util.net.error.NetException;
import com.android.util.net.listener.RequestListener;
import com.android.util.storage.ToastUtils;
import common.widget.dialog.loading.LoadingDialog;

/**
 * Save-nickname listener. saving is true from start to finish of the request, and loadingDialog
 * may be null.
 */
class NickNameSaveCallback implements RequestListener {
    final NickNameFrag fragment;
    /**
     * Holds the nickname that was sent. It is copied into fragment.nickname only after the server
     * confirms success, so a failed save keeps the old value.
     */
    final UserInfo userInfo;
    final LoadingDialog loadingDialog;

    NickNameSaveCallback(NickNameFrag fragment, UserInfo userInfo, LoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.userInfo = userInfo;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onFinish() {
        this.fragment.saving = false;
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        this.fragment.saving = true;
    }

    @Override
    public void onSuccess(Object obj) {
        PagedResponse pagedResponse = (PagedResponse) obj;
        if (pagedResponse.success) {
            // The field is set before finishSelf, so the fragment already has the new value while
            // it is closing.
            this.fragment.nickname = this.userInfo.nickname;
            ToastUtils.show("修改成功");
            this.fragment.finishSelf();
            return;
        }
        ToastUtils.show(pagedResponse.errorMessage);
    }

    @Override
    public void onError(NetException netException) {
        ToastUtils.show(R.string.request_fail);
    }
}
