// Stand-in for the Umeng push SDK (not available): told the device token once registered.
package com.umeng.message;

public interface IUmengRegisterCallback {
	void onRegistered(String deviceToken);
}
