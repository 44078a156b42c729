/*
 * Update-check listener for TabAct: only a newer version gets a response, an UpdateDialog shown
 * inside a popup over the activity; the latest-version and failed cases do nothing.
 */
package com.calnovex.beauty.core.ui;

import com.calnovex.beauty.common.ui.UpdateDialog;

import common.widget.dialog.PopupDialog;

import component.update.UpdateCheckListener;
import component.update.UpdateInfo;

class TabUpdateCallback implements UpdateCheckListener {
    final TabAct tabAct;

    TabUpdateCallback(TabAct act) {
        this.tabAct = act;
    }

    @Override
    public void onLatestVersion() {
    }

    @Override
    public void onCheckFailed() {
    }

    @Override
    public void onNewVersion(UpdateInfo versionInfo) {
        PopupDialog dialog = new PopupDialog(this.tabAct);
        dialog.setContentView(new UpdateDialog(this.tabAct, versionInfo)).show();
    }
}
