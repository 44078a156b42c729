/*
 * Keeps one process-wide registry of subscribers keyed by int event type, and delivers posted
 * events asynchronously on the main thread. register and unregister edit the per-type lists under
 * the bus lock. post queues a message on an EventHandler bound to the main looper, and that
 * handler later reads the same listeners map to call each subscriber. Because delivery is
 * deferred, the subscribers who receive an event are the ones registered when the main thread
 * handles it, not when post was called.
 */
package com.android.util.event;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件总线
 */
public class EventBus {

    private static EventBus instance;

    private Handler handler;

    @SuppressLint("UseSparseArrays")
    Map<Integer, List<Subscriber>> listeners;

    // 单例
    private EventBus() {
        listeners = Collections.synchronizedMap(new HashMap<Integer, List<Subscriber>>());
        // Binding to the main looper makes every onEvent call run on the UI thread, whatever
        // thread called post.
        handler = new EventHandler(this, Looper.getMainLooper());
    }

    /**
     * 获取事件总线实例
     * @return 事件总线实例
     */
    public synchronized static EventBus getInstance() {
        // The method is synchronized, so concurrent first calls still create only one instance.
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    /**
     * 注册订阅者
     * @param what 事件类型
     * @param subscriber 订阅者
     */
    public synchronized void register(int what, Subscriber subscriber) {
        if (subscriber == null) {
            return;
        }

        List<Subscriber> list = listeners.get(what);
        if (list == null) {
            list = new ArrayList<Subscriber>();
            listeners.put(what, list);
        }

        // avoid one object register twice
        unregister(what, subscriber);

        list.add(subscriber);
    }

    /**
     * 注销订阅者
     * @param what 事件类型
     * @param subscriber 订阅者
     */
    public synchronized void unregister(int what, Subscriber subscriber) {
        if (subscriber == null) {
            return;
        }
        List<Subscriber> list = listeners.get(what);
        if (list == null) {
            return;
        }
        // Matches by identity, not equals, and stops at the first hit; the break is required
        // because size is cached and removal shifts later indices.
        for (int i = 0, size = list.size(); i < size; i++) {
            if (subscriber == list.get(i)) {
                list.remove(i);
                break;
            }
        }
    }

    /**
     * 发送事件
     * @param event 事件对象
     */
    public synchronized void post(BusEvent event) {
        // A type that never had a subscriber is dropped at once, but a type whose list exists and
        // is now empty is still queued and finds nobody at delivery.
        if (event == null || listeners.get(event.getWhat()) == null) {
            return;
        }
        Message message = handler.obtainMessage(event.getWhat(), event);
        // Returns immediately; the event is handled later in the main thread's message queue.
        handler.sendMessage(message);
    }

}
