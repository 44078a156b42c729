/*
 * Writes push-related log lines through Logger under the fixed tag PushLog, so they can be
 * filtered together.
 */
package com.calnovex.beauty.common.receiver;

import com.android.util.log.Logger;

/**
 * 推送日志处理类
 */
public class PushLogger {
    /**
     * tag
     */
    private static final String TAG = "PushLog";

    /**
     * 输出日志
     *
     * @param msg 内容
     */
    public static void log(String msg) {
        Logger.log(TAG, msg);
    }
}
