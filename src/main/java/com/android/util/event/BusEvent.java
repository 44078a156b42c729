/*
 * Carries one event through the bus: an int type that selects the subscribers and tags the handler
 * message, plus an arbitrary payload object.
 */
package com.android.util.event;

/**
 * 事件总线的事件对象
 */
public class BusEvent {

    private int what;

    private Object obj;

    public BusEvent(int what, Object obj) {
        super();
        this.what = what;
        this.obj = obj;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

}
