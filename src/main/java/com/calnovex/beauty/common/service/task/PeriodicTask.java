/*
 * Background task that reports a one-hour interval (3,600,000 ms) to BaseTask. Each execute call
 * delegates to doWork, which checks the enabled flag.
 */
package com.calnovex.beauty.common.service.task;

import com.android.util.task.core.BaseTask;

/**
 * 周期执行任务
 *
 */
public class PeriodicTask extends BaseTask {
    /**
     * 是否启用
     */
    private boolean enabled;

    @Override
    public long getInterval() {
        return 3600000L;
    }

    @Override
    public void execute() {
        doWork();
    }

    /**
     * 执行具体任务
     */
    private void doWork() {
        if (enabled) {
        }
    }
}
