/*
 * Thin static wrappers over MobclickAgent.onEvent that supply the application context from
 * AppContext, with or without a map of string parameters.
 */
package com.calnovex.beauty.player;

import com.android.util.AppContext;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 统计事件
 */
public class EventTracker {

	public static void trackEvent(String eventId) {
		MobclickAgent.onEvent(AppContext.getContext(), eventId);
	}

	public static void trackEvent(String eventId, HashMap<String, String> params) {
		MobclickAgent.onEvent(AppContext.getContext(), eventId, params);
	}
}
