// Stand-in for the Umeng share SDK (not available). Sign-in with a platform is a sign-in service and
// is not rebuilt: it succeeds when the platform can be reached (its app installed, or a web platform).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class UMShareAPI {

	private static UMShareAPI instance;

	public static UMShareAPI get(Context context) {
		if (instance == null) {
			instance = new UMShareAPI();
		}
		return instance;
	}

	public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
		try {
			activity.getPackageManager().getPackageInfo(platform.appPackage, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		if (platform.appPackage != null && !isInstall(activity, platform)) {
			listener.onError(platform, 0, new IllegalStateException(platform + " is not installed"));
		} else {
			// Completes at once with an empty map, where the Umeng SDK returns the platform
			// account's fields.
			listener.onComplete(platform, 0, new HashMap<String, String>());
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
