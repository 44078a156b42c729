/*
 * Writes network log text through Logger under the single tag NetClient.
 */
package com.android.util.net;

import com.android.util.log.Logger;

/**
 * @Description 网络请求日志输出类
 */
public class NetLog {

	private static final String TAG = "NetClient";

	public static void log(String content) {
		Logger.log(TAG, content);
	}

}
