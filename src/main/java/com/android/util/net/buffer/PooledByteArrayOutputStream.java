/*
 * A ByteArrayOutputStream whose backing array comes from a ByteArrayPool and goes back to it on
 * growth, close or finalization; each write calls ensureCapacity first, so the parent's own growth
 * is not reached.
 */
package com.android.util.net.buffer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 可缓存的字节数组输出流
 */
public class PooledByteArrayOutputStream extends ByteArrayOutputStream {

	/**
	 * 缓冲池
	 */
	private final ByteArrayPool pool;

	/**
	 * 默认的缓冲区长度
	 */
	private static final int DEFAULT_SIZE = 256;

	/**
	 * 使用默认长度进行初始化
	 */
	public PooledByteArrayOutputStream(ByteArrayPool pool) {
		this(pool, PooledByteArrayOutputStream.DEFAULT_SIZE);
	}

	/**
	 * 使用指定的字节数组缓冲区长度来初始化，如果指定的长度小于{@link #DEFAULT_SIZE}则使用{@link #DEFAULT_SIZE}
	 */
	public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
		this.pool = pool;
		// The pool may hand back an array longer than the requested length.
		int len = Math.max(size, PooledByteArrayOutputStream.DEFAULT_SIZE);
		buf = this.pool.getBuffer(len);

	}

	@Override
	public void close() throws IOException {
		pool.returnBuffer(buf);
		// Clearing buf makes a later finalize pass null, which returnBuffer ignores, so the array
		// is not pooled twice.
		buf = null;
		super.close();
	}

	@Override
	public void finalize() {
		pool.returnBuffer(buf);
	}

	/**
	 * 确保当前的缓冲区大小已满足需求
	 * 
	 * @param len
	 *            每次存储到缓冲区中的字节数
	 */
	private void ensureCapacity(int len) {
		if (this.count + len > buf.length) {
			// Asks for twice the needed size: with count 200 and len 100, 300 exceeds 256, so 600
			// bytes are requested.
			byte[] newBuf = pool.getBuffer((this.count + len) * 2);
			System.arraycopy(buf, 0, newBuf, 0, count);
			pool.returnBuffer(buf);
			buf = newBuf;
		}
	}

	/**
	 * 将指定长度的字节数组存储到缓冲区中
	 */
	@Override
	public synchronized void write(byte[] buffer, int offset, int len) {
		ensureCapacity(len);
		super.write(buffer, offset, len);
	}

	/**
	 * 将一个字节存储到缓冲区中
	 */
	@Override
	public synchronized void write(int oneByte) {
		ensureCapacity(1);
		super.write(oneByte);
	}
}
