/*
 * Checks whether the external storage state is mounted, meaning readable and writable.
 */
package com.android.util.sdcard;

import android.os.Environment;

/**
 * 外部存储(SD卡)工具
 */
public class SdCardUtils {

	/**
	 * @return 外部存储已挂载且可写
	 */
	public static boolean isAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
