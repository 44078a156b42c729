/*
 * Receives the outcome of an update check. Each of the three outcomes first clears the fragment's
 * isUpdating flag and dismisses the loading dialog. It then shows a failure toast, a "newest
 * version" toast, or an UpdateDialog for the new version inside a PopupDialog.
 */
package com.calnovex.beauty.core.ui.user.frag;

import com.calnovex.beauty.R;
import com.calnovex.beauty.common.ui.UpdateDialog;
import common.widget.dialog.PopupDialog;
import common.widget.dialog.loading.LoadingDialog;
import component.update.UpdateInfo;
import component.update.UpdateCheckListener;
import com.android.util.storage.ToastUtils;

class UpdateCheckCallback implements UpdateCheckListener {
    final UserFrag fragment;
    final LoadingDialog loadingDialog;

    UpdateCheckCallback(UserFrag userFrag, LoadingDialog loadingDialog) {
        this.fragment = userFrag;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onCheckFailed() {
        this.fragment.isUpdating = false;
        this.loadingDialog.dismiss();
        ToastUtils.show("检测失败");
    }

    @Override
    public void onLatestVersion() {
        this.fragment.isUpdating = false;
        this.loadingDialog.dismiss();
        ToastUtils.show(R.string.version_newest);
    }

    @Override
    public void onNewVersion(UpdateInfo updateInfo) {
        this.fragment.isUpdating = false;
        this.loadingDialog.dismiss();
        // updateInfo is handed to UpdateDialog as received, so the dialog shows whatever the
        // checker reported.
        new PopupDialog(this.fragment.context).setContentView(new UpdateDialog(this.fragment.context, updateInfo)).show();
    }
}
