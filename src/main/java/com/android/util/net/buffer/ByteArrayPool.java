/*
 * Keeps spare byte arrays for reuse under a total byte limit, listing each array twice: by return
 * order for eviction and by length for lookup.
 */
package com.android.util.net.buffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * 字节数组缓冲池
 * 
 */
public class ByteArrayPool {

	protected static final Comparator<byte[]> SIZE_COMPARATOR = new ByteArrayComparator();

	/**
	 * 最近使用的缓冲区列表
	 */
	private List<byte[]> recentBuffers = new LinkedList<byte[]>();

	/**
	 * 按大小排序的缓冲区列表
	 */
	private List<byte[]> sortedBuffers = new ArrayList<byte[]>(64);

	/**
	 * 当前缓冲池中缓存区的总大小
	 */
	private int currentSize = 0;

	/**
	 * 缓冲池最大限制大小
	 */
	private final int sizeLimit;

	public ByteArrayPool(int sizeLimit) {
		this.sizeLimit = sizeLimit;
	}

	/**
	 * 从缓冲池中获取指定长度的字节数组缓冲区
	 * 
	 * @param len
	 *            期望的字节数组缓冲区长度
	 * @return 返回字节数组缓冲区，如果池中没有符合长度的字节数组将直接创建一个新的
	 */
	public synchronized byte[] getBuffer(int len) {
		// Buffers are sorted ascending, so this returns the smallest one at least len long, which
		// may be longer than asked.
		for (int i = 0; i < sortedBuffers.size(); i++) {
			byte[] buf = sortedBuffers.get(i);
			if (buf.length >= len) {
				currentSize -= buf.length;
				sortedBuffers.remove(i);
				recentBuffers.remove(buf);
				return buf;
			}
		}
		return new byte[len];
	}

	/**
	 * 将指定的字节数组缓冲区添加到缓冲池中，如果超过最大限制则自动清理到最大限制的大小
	 * 
	 * @param buf
	 *            字节数组缓冲区
	 */
	public synchronized void returnBuffer(byte[] buf) {
		if (buf == null || buf.length > sizeLimit) {
			return;
		}

		recentBuffers.add(buf);
		// A miss gives -(insertion point)-1, recovered by -pos-1; a length match gives an existing
		// index, and the new array goes beside it.
		int pos = Collections.binarySearch(sortedBuffers, buf, SIZE_COMPARATOR);
		if (pos < 0) {
			pos = -pos - 1;
		}
		sortedBuffers.add(pos, buf);
		currentSize += buf.length;

		trim();
	}

	/**
	 * 修整缓冲区的大小到最大限制
	 */
	private synchronized void trim() {
		while (currentSize > sizeLimit) {
			// Evicts the oldest-returned arrays first until the total is within sizeLimit.
			byte[] buf = recentBuffers.remove(0);
			sortedBuffers.remove(buf);
			currentSize -= buf.length;
		}
	}
}
