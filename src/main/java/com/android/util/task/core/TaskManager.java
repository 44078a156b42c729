/*
 * Lazily created singleton that schedules every registered BaseTask on one background thread
 * between start and stop. All instance methods are synchronized, so they share the instance lock.
 */
package com.android.util.task.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 任务管理：启动后在一个后台线程上按各自间隔执行 tasks，停止后全部取消。
 */
public class TaskManager {

	private static TaskManager instance;

	private final List<BaseTask> tasks = new ArrayList<BaseTask>();
	private ScheduledExecutorService executor;

	public static synchronized TaskManager getInstance() {
		if (instance == null) {
			instance = new TaskManager();
		}
		return instance;
	}

	/**
	 * Does nothing while already started (CoreService calls it on every command).
	 */
	public synchronized void start() {
		if (executor != null) {
			return;
		}
		executor = Executors.newSingleThreadScheduledExecutor();
		for (BaseTask task : tasks) {
			// The first run is immediate. A task slower than its interval delays the runs after
			// it, and those runs never overlap.
			executor.scheduleAtFixedRate(task, 0, task.getInterval(), TimeUnit.MILLISECONDS);
		}
	}

	public synchronized void stop() {
		if (executor != null) {
			executor.shutdownNow();
			// Clearing the field lets a later start build a new executor and schedule the tasks
			// again.
			executor = null;
		}
	}

	/**
	 * 网络变化时立即执行一次各任务
	 */
	public synchronized void onNetworkChanged() {
		if (executor != null) {
			for (BaseTask task : tasks) {
				executor.execute(task);
			}
		}
	}
}
