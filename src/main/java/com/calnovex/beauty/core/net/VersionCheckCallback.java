/*
 * Receives the update check result for a VersionChecker and reports it through the owner's
 * UpdateCheckListener as a new version, the latest version, or a failure. It reads owner.callback
 * at each step, so once stopVersionCheck clears it, later results are dropped.
 */
package com.calnovex.beauty.core.net;

import com.android.util.AppContext;
import com.android.util.net.error.NetException;
import com.android.util.net.listener.RequestListener;
import com.calnovex.beauty.core.api.response.DetailResponse;

import component.update.UpdateInfo;

class VersionCheckCallback implements RequestListener {
	final VersionChecker owner;

	VersionCheckCallback(VersionChecker versionChecker) {
		owner = versionChecker;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(Object resp) {
		if (owner.callback != null) {
			// The cast relies on VersionParser producing a DetailResponse.
			DetailResponse item = (DetailResponse) resp;
			if (item.success) {
			    // An update is offered only when the server's code is strictly higher. Installed
			    // 12 with server 13 gives onNewVersion, while 13 with 13 gives onLatestVersion.
			    if (AppContext.versionCode < item.count) {
			        UpdateInfo updateInfo = new UpdateInfo();
					updateInfo.versionName = item.name;
					updateInfo.versionCode = item.count;
					// Under VersionParser's mapping, url holds the description text and pic holds
					// the download link.
					updateInfo.description = item.url;
					updateInfo.url = item.pic;
					if (owner.callback != null) {
						owner.callback.onNewVersion(updateInfo);
					}
			    } else {
			        if (owner.callback != null)
			            owner.callback.onLatestVersion();
			    }
			} else {
				owner.callback.onCheckFailed();
			}
		}
	}

	@Override
	public void onError(NetException exception) {
		if (owner.callback != null) {
			owner.callback.onCheckFailed();
		}
	}

	@Override
	public void onFinish() {

	}

}
