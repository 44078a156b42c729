/*
 * Estimates server time in whole seconds by keeping one offset from the device clock. setOffset
 * records local seconds minus server seconds, and every getter subtracts that offset from the
 * current local seconds. Until setOffset is called the offset is 0, so the getters return device
 * time.
 */
package com.android.util.time;

import java.util.Date;

public class ServerClock
{

    private static long offset = 0L;
    private ServerClock()
    {
    }

    public static long getOffset()
    {
        return offset;
    }

    private static long systemSeconds()
    {
        return System.currentTimeMillis() / 1000L;
    }

    public static synchronized long getSeconds()
    {
        // For example, local 1000 and server 990 give offset 10; five local seconds later this
        // returns 1005 - 10 = 995.
        return systemSeconds() - offset;
    }

    public static synchronized long getMillis()
    {
        // Built from whole seconds, so the result is always a multiple of 1000 and the sub-second
        // part is lost.
        return getSeconds() * 1000L;
    }

    public static synchronized int getSecondsInt()
    {
        // Narrows to int; seconds beyond Integer.MAX_VALUE would wrap.
        return (int) getSeconds();
    }

    public static synchronized Date getDate()
    {
        return new Date(getSeconds() * 1000L);
    }

    /**
     * A server behind the device gives a positive offset, and one ahead gives a negative offset.
     */
    public static synchronized void setOffset(long serverTimeSeconds)
    {
        offset = systemSeconds() - serverTimeSeconds;
    }

    public static Date getCurrentDate()
    {
        return ServerClock.getDate();
    }

}
