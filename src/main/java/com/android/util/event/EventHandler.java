/*
 * Delivers messages queued by EventBus.post on the looper it was built with, handing each BusEvent
 * to the subscribers registered for that type.
 */
package com.android.util.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于分发事件
 */
class EventHandler extends Handler {

    final EventBus bus;

    EventHandler(EventBus bus, Looper looper) {
        super(looper);
        this.bus = bus;
    }

    @Override
    public void handleMessage(Message msg) {
        BusEvent event = (BusEvent) msg.obj;
        // If setWhat changed the event after posting, for example from 1 to 2, the message (what
        // 1) no longer matches and is dropped.
        if (msg.what != event.getWhat()) {
            return;
        }
        List<Subscriber> list = bus.listeners.get(event.getWhat());
        if (list == null) {
            return;
        }
        synchronized (list) {
            // Iterates a copy so a subscriber that registers or unregisters inside onEvent does
            // not disturb this loop.
            List<Subscriber> copyList = new ArrayList<Subscriber>(list);
            for (int i = 0, size = copyList.size(); i < size; i++) {
                Subscriber subscriber = copyList.get(i);
                if (subscriber != null) {
                    subscriber.onEvent(event);
                }
            }
        }
    }

}
