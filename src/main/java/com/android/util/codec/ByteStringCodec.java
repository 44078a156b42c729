/*
 * Converts bytes to Base64 text and back, with NO_WRAP so the text has no line breaks.
 */
package com.android.util.codec;

import android.util.Base64;

/**
 * 字节数组与 Base64 字符串互转
 */
public class ByteStringCodec {

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decode(String data) {
		return Base64.decode(data, Base64.NO_WRAP);
	}
}
