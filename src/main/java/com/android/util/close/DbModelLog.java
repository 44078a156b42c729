/*
 * Forwards each message to Logger, always under the fixed tag held in TAG.
 */
package com.android.util.close;

import com.android.util.log.Logger;

public class DbModelLog
{

    private static final String TAG = "DBModel";

    public static void log(String msg)
    {
        Logger.log(TAG, msg);
    }


}
