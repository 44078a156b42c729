/*
 * Writes debug-level log lines under the tag Beauty unless a tag is given; a null message logs as
 * "null".
 */
package com.android.util.log;

import android.util.Log;

/**
 * 日志输出
 */
public class Logger {

	public static final String TAG = "Beauty";

	public static void log(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void log(String msg) {
		log(TAG, msg);
	}
}
