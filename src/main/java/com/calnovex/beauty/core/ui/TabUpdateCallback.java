package com.calnovex.beauty.core.ui;

import com.calnovex.beauty.common.ui.UpdateDialog;

import common.widget.dialog.PopupDialog;

import component.update.UpdateCallback;
import component.update.UpdateInfo;

/**
 * Shows an update dialog over TabAct only when a new version is found. No-update and failure are
 * silent.
 */
class TabUpdateCallback implements UpdateCallback {
    final TabAct tabAct;

    TabUpdateCallback(TabAct act) {
        this.tabAct = act;
    }

    @Override
    public void onNoUpdate() {
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onNewVersion(UpdateInfo versionInfo) {
        PopupDialog dialog = new PopupDialog(this.tabAct);
        dialog.setContent(new UpdateDialog(this.tabAct, versionInfo)).show();
    }
}
