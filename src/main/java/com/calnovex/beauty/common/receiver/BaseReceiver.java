/*
 * Base for broadcast receivers whose subclass supplies the IntentFilter. register subscribes this
 * instance with the given context using that filter and returns the receiver so calls can be
 * chained, while unregister removes it.
 */
package com.calnovex.beauty.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * 广播基类
 *
 */
public abstract class BaseReceiver extends BroadcastReceiver {
    /**
     * 注册广播
     *
     * @param context 上下文
     * @return 广播实例
     */
    public BaseReceiver register(Context context) {
        context.registerReceiver(this, getIntentFilter());
        return this;
    }

    /**
     * 注销广播
     *
     * @param context 上下文
     */
    public final void unregister(Context context) {
        try {
            // Unregistering a receiver that is not registered throws, so the catch prints the
            // stack trace instead and repeated calls do not crash the caller.
            context.unregisterReceiver(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取过滤器
     *
     * @return IntentFilter
     */
    protected abstract IntentFilter getIntentFilter();
}
