/*
 * Reads a stream to its end and decodes the bytes with the given charset.
 */
package com.android.util.storage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 流读取
 */
public class StreamUtil {

	public static String readStream(InputStream in, String charset) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		// The stream is not closed here; the caller owns it.
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		return out.toString(charset);
	}
}
