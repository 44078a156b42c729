/*
 * Holds one process-wide Context wrapper plus app facts in static fields. getInstance and
 * getContext return null until init runs. When an application context exists, init wraps it
 * instead of the passed context, so a passed activity is not kept.
 */
package com.android.util;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * 应用级上下文及应用信息，由 Application 初始化
 */
public class AppContext extends ContextWrapper {

	private static AppContext instance;

	public static boolean debug;
	public static String appName;
	public static String appVersion;
	public static int versionCode;
	public static int screenWidth;
	public static int screenHeight;
	public static int landscapeCoverHeight;

	private AppContext(Context base) {
		super(base);
	}

	public static void init(Context context, boolean debugMode) {
		instance = new AppContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
		debug = debugMode;
	}

	public static AppContext getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance;
	}
}
