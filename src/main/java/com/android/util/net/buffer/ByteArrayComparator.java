/*
 * Orders byte arrays by length alone, so ByteArrayPool can keep its buffers sorted by size and
 * binary-search them.
 */
package com.android.util.net.buffer;

import java.util.Comparator;

/**
 * 字节数组大小比较器
 */
final class ByteArrayComparator implements Comparator<byte[]> {

	@Override
	public int compare(byte[] lhs, byte[] rhs) {
		return compareBySize(lhs, rhs);
	}

	/**
	 * 按照字节数组大小进行比较
	 */
	public int compareBySize(byte[] lhs, byte[] rhs) {
		return lhs.length - rhs.length;
	}
}
