// Stand-in for the Umeng analytics SDK (not available): page and event tracking, written to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

	public static void onPageStart(String page) {
		Log.d("MobclickAgent", "page start " + page);
	}

	public static void onPageEnd(String page) {
		Log.d("MobclickAgent", "page end " + page);
	}

	public static void onEvent(Context context, String eventId) {
		Log.d("MobclickAgent", "event " + eventId);
	}

	public static void onEvent(Context context, String eventId, Map<String, String> params) {
		Log.d("MobclickAgent", "event " + eventId + " " + params);
	}
}
