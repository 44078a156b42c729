/*
 * Runs the startup sequence: detect a debuggable build, set up AppContext, pick endpoint strings
 * by environment, record app and screen facts, then configure image loading and the update
 * checker. AppContext.init runs first because the later steps and other helpers rely on it.
 */
package com.calnovex.beauty;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.android.util.AppContext;
import com.calnovex.beauty.core.net.VersionChecker;
import com.calnovex.beauty.core.user.api.UserApi;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import component.update.UpdateManager;

/**
 * 应用入口：初始化上下文、接口地址、图片加载和版本检测
 */
public class BeautyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// True for debuggable builds, read from the application's flags.
		AppConfig.debugEnabled = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		AppContext.init(this, AppConfig.debugEnabled);
		// 接口与页面地址、渠道来自 res/values/config.xml；调试版按所选环境（true 为正式环境），发布版总是正式环境
		String environment = !AppConfig.debugEnabled || UserApi.isProductionEnvironment() ? "" : "_test";
		// For example, a debug build whose production check is false reads api_url_test and
		// mobile_url_test, while a release build always reads api_url.
		AppConfig.apiUrl = setting("api_url" + environment);
		AppConfig.mobileUrl = setting("mobile_url" + environment);
		AppConfig.channel = setting("channel");
		loadAppInfo();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		UpdateManager.setChecker(new VersionChecker());
	}

	/**
	 * 载入应用名、版本和屏幕尺寸
	 */
	public void loadAppInfo() {
		AppContext.appName = getString(R.string.app_name);
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			AppContext.appVersion = info.versionName;
			AppContext.versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// On failure the version fields stay unset.
			e.printStackTrace();
		}
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		AppContext.screenWidth = metrics.widthPixels;
		AppContext.screenHeight = metrics.heightPixels;
	}

	private String setting(String name) {
		// The name is looked up at run time. A name with no string resource gives id 0, and
		// getString then throws.
		return getString(getResources().getIdentifier(name, "string", getPackageName()));
	}
}
