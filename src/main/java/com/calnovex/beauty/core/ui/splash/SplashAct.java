/*
 * Splash screen that loads app info and shows a channel-specific icon. It clears saved users and
 * the cookie when no positive version code is stored, then records the current version code. After
 * a one-second delay on the main looper, JumpRunnable calls jumpToNext, which opens GuideAct until
 * the guide has been finished once and TabAct after that. onDestroy removes the pending jump.
 */
package com.calnovex.beauty.core.ui.splash;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.android.util.AppContext;
import com.android.util.storage.PrefsUtil;
import com.calnovex.beauty.AppConfig;
import com.calnovex.beauty.BeautyApplication;
import com.calnovex.beauty.R;
import com.calnovex.beauty.core.ui.TabAct;
import com.calnovex.beauty.core.user.api.UserApi;
import com.calnovex.beauty.core.api.user.model.CookieHelper;

/**
 * 用于显示载入图片
 */
public class SplashAct extends Activity
{
	private static final int SPLASH_DELAY_MS = 1000;
	private static final String VERSION_CODE_KEY = "VCODE";

	private Handler handler = new Handler(Looper.getMainLooper());
	Runnable jumpTask = new JumpRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_splash);

		Application app = getApplication();
		if (app instanceof BeautyApplication) { // 载入基本数据
			((BeautyApplication) app).loadAppInfo();
		}

		// The channel is compared with channel names. A match swaps in that channel's icon;
		// anything else keeps the layout's icon.
		String channelId = AppConfig.channel;
		ImageView iconView = (ImageView) findViewById(R.id.icon);
		if ("Android_360".equalsIgnoreCase(channelId)) {
			iconView.setImageResource(R.drawable.c_360);
		} else if ("Android_mi".equalsIgnoreCase(channelId)) {
			iconView.setImageResource(R.drawable.c_xiaomi);
		} else if ("Android_leshop".equalsIgnoreCase(channelId)) {
			iconView.setImageResource(R.drawable.c_lianxiang);
		} else if ("Android_leshi".equalsIgnoreCase(channelId)) {
			iconView.setImageResource(R.drawable.c_leshi);
		}

		// 未保存过版本号时，清除用户数据和 Cookie
		long versionCode = PrefsUtil.getLong(VERSION_CODE_KEY);
		// Once a positive version code has been stored below, later launches skip this clearing; a
		// stored value of zero or less triggers it.
		if (versionCode <= 0) {
			UserApi.clearInvalidUsers();
			CookieHelper.saveCookie(null);
		}

		// 保存版本代码
		PrefsUtil.putLong(VERSION_CODE_KEY, AppContext.versionCode);

		scheduleJump(savedInstanceState);
	}

	public void scheduleJump(Bundle savedInstanceState) {
		// Runs jumpTask once after SPLASH_DELAY_MS; savedInstanceState is not read, so each
		// onCreate queues a new jump.
		handler.postDelayed(jumpTask, SPLASH_DELAY_MS);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (this.jumpTask != null) {
			// Removing the callback keeps a destroyed splash from starting the next activity when
			// the delay ends.
			handler.removeCallbacks(jumpTask);
		}
	}

	final void jumpToNext() {
		// Both branches finish the splash, so back navigation does not return to it.
		if (!PrefsUtil
				.getBoolean(GuideAct.SHOW_GUIDE_KEY, false)) { // 未显示过新手引导，先显示引导页
			startActivity(new Intent(this, GuideAct.class));
			finish();
		} else {
			startActivity(new Intent(this, TabAct.class));
			finish();
		}

	}
}
