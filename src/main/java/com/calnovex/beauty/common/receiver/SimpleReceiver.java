/*
 * Receiver bound to the one action given at construction. Each registration through BaseReceiver
 * builds a new filter that matches exactly that action, and the field is protected so subclasses
 * can read it.
 */
package com.calnovex.beauty.common.receiver;

import android.content.IntentFilter;

/**
 * 一对一广播实现类
 *
 */
public abstract class SimpleReceiver extends BaseReceiver {
    /**
     * action
     */
    protected String action;

    /**
     * 构造器
     *
     * @param action 监听广播 一对一
     */
    public SimpleReceiver(String action) {
        this.action = action;
    }

    @Override
    protected IntentFilter getIntentFilter() {
        return new IntentFilter(action);
    }
}
