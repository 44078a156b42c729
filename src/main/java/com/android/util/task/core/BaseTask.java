/*
 * Periodic job whose run just calls execute, with its period given by getInterval.
 */
package com.android.util.task.core;

/**
 * 周期任务：TaskManager 每隔 getInterval() 毫秒执行一次 execute()
 */
public abstract class BaseTask implements Runnable {

	public abstract long getInterval();

	public abstract void execute();

	@Override
	public void run() {
		execute();
	}
}
