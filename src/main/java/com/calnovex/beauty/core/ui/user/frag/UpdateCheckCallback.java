package com.calnovex.beauty.core.ui.user.frag;

import com.calnovex.beauty.R;
import com.calnovex.beauty.common.ui.UpdateDialog;
import common.widget.dialog.PopupDialog;
import common.widget.dialog.loading.LoadingDialog;
import component.update.UpdateInfo;
import component.update.UpdateListener;
import com.android.util.storage.ToastUtils;

/**
 * No onFinish exists here, so each of the three outcomes clears isUpdating and dismisses the
 * dialog itself. loadingDialog must be non-null.
 */
class UpdateCheckCallback implements UpdateListener {
    final UserFrag fragment;
    final LoadingDialog loadingDialog;

    UpdateCheckCallback(UserFrag userFrag, LoadingDialog loadingDialog) {
        this.fragment = userFrag;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onFail() {
        this.fragment.isUpdating = false;
        this.loadingDialog.dismiss();
        ToastUtils.show("检测失败");
    }

    @Override
    public void onNoUpdate() {
        this.fragment.isUpdating = false;
        this.loadingDialog.dismiss();
        ToastUtils.show(R.string.version_newest);
    }

    @Override
    public void onUpdateAvailable(UpdateInfo updateInfo) {
        this.fragment.isUpdating = false;
        this.loadingDialog.dismiss();
        // The update dialog opens only after the loading dialog is gone.
        new PopupDialog(this.fragment.context).setDialog(new UpdateDialog(this.fragment.context, updateInfo)).show();
    }
}
