/*
 * Runnable posted to the main handler that forwards one code and value to LoadTask.deliver. Any
 * code other than START or SUCCESS is treated as an error.
 */
package com.android.util.net.task;

/**
 * 把 LoadTask 的一次回调投递到主线程
 */
class LoadTaskCallback implements Runnable {

	static final int START = 0;
	static final int SUCCESS = 1;
	static final int ERROR = 2;

	private final LoadTask task;
	private final int what;
	private final Object value;

	LoadTaskCallback(LoadTask task, int what, Object value) {
		this.task = task;
		this.what = what;
		this.value = value;
	}

	@Override
	public void run() {
		task.deliver(what, value);
	}
}
