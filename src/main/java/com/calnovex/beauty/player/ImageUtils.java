/*
 * Static string helpers: URL completion against AppConfig.apiUrl, shared by images and API paths,
 * and a short count format.
 */
package com.calnovex.beauty.player;

import android.text.TextUtils;

import com.calnovex.beauty.AppConfig;

import java.util.Locale;

/**
 * 图片与接口地址补全、数量显示
 */
public class ImageUtils {

	/** 相对路径补全为服务端地址，完整地址原样返回 */
	public static String toImageUrl(String url) {
		if (TextUtils.isEmpty(url) || url.contains("://")) {
			return url;
		}
		// One leading slash is dropped, so "/a/b.jpg" and "a/b.jpg" both become apiUrl followed by
		// "a/b.jpg".
		return AppConfig.apiUrl + (url.startsWith("/") ? url.substring(1) : url);
	}

	public static String toApiUrl(String url) {
		return toImageUrl(url);
	}

	/** 一万以上显示为 x.x万 */
	public static String formatCount(int count) {
		// Locale.US keeps the decimal point a dot; e.g. 10000 gives "1.0万".
		return count < 10000 ? String.valueOf(count) : String.format(Locale.US, "%.1f万", count / 10000f);
	}
}
