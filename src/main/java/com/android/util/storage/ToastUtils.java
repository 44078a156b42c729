/*
 * Shows short or long toasts through the application context from AppContext, so AppContext.init
 * must have run first. Resource ids are resolved to strings before showing.
 */
package com.android.util.storage;

import android.widget.Toast;

import com.android.util.AppContext;

/**
 * 提示信息
 */
public class ToastUtils {

	public static void show(String msg) {
		Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT).show();
	}

	public static void show(int resId) {
		show(AppContext.getContext().getString(resId));
	}

	public static void showLong(String msg) {
		Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_LONG).show();
	}

	public static void showLong(int resId) {
		showLong(AppContext.getContext().getString(resId));
	}
}
