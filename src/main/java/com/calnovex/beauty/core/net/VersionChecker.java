/*
 * Starts an update check through BeautyApi.getUpdateInfo and keeps the listener and the task so
 * the check can be stopped. The listener field is package-visible so VersionCheckCallback can read
 * it.
 */
package com.calnovex.beauty.core.net;

import com.android.util.net.task.LoadTask;
import com.calnovex.beauty.core.api2.BeautyApi;

import component.update.UpdateCheckListener;
import component.update.UpdateChecker;

public class VersionChecker implements UpdateChecker {
	private LoadTask requestHandle;
	UpdateCheckListener callback;

	@Override
	public void doVersionCheck(UpdateCheckListener callback) {
		this.callback = callback;
		requestHandle = BeautyApi.getUpdateInfo(new VersionCheckCallback(this));
	}

	@Override
	public void stopVersionCheck() {
		// Clearing the listener first means a response delivered after this point finds no
		// listener and is ignored.
		callback = null;
		if (requestHandle != null)
		    requestHandle.cancel(); 
	}
}
