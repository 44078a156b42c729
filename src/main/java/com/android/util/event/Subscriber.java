package com.android.util.event;

/**
 * 事件总线的订阅者
 */
public interface Subscriber {

    /**
     * 事件回调方法
     * @param event 事件对象
     */
    void onEvent(BusEvent event);

}
