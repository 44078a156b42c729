/*
 * Background service that starts TaskManager and sets a repeating alarm that restarts it every
 * fifteen minutes. It routes each start intent by action: network-change intents go to TaskManager
 * and push payloads go to PushHelper. start is the entry point for push messages. A partial wake
 * lock is held while each command is handled. On destroy the service releases the lock, stops
 * TaskManager, cancels the alarm and always sends a broadcast.
 */
package com.calnovex.beauty.common.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;

import com.android.util.log.Logger;
import com.android.util.task.core.TaskManager;
import com.calnovex.beauty.common.receiver.PushHelper;

import java.util.Calendar;

/**
 * 系统核心服务
 *
 */
public class CoreService extends Service {
    /**
     * PUSH_MSG extra key
     */
    private static final String PUSH_MSG_EXTRA = "PUSH_MSG";

    /**
     * className
     */
    private String className;

    /**
     * alarmManager
     */
    private AlarmManager alarmManager = null;

    /**
     * alarmIntent
     */
    private PendingIntent alarmIntent = null;

    /**
     * wakeLock
     */
    private PowerManager.WakeLock wakeLock = null;//设备唤醒锁定

    /**
     * 构造器
     */
    public CoreService() {
        // className serves as the wake lock tag.
        className = this.getClass().getName();
    }

    /**
     * 处理推送消息
     *
     * @param context 上下文
     * @param msg     消息
     */
    public static void start(Context context, String msg) {
        Intent intent = new Intent(context, CoreService.class);
        // handleIntent matches this action and then reads the payload from the PUSH_MSG extra.
        intent.setAction("com.calnovex.beauty.intent.action.pushMsg");
        intent.putExtra(PUSH_MSG_EXTRA, msg);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // TaskManager is started here and again on every command.
        TaskManager.getInstance().start();
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // scheduleAlarm uses alarmManager, so that field must be assigned before this call.
        scheduleAlarm();

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, className);
        // The lock is not reference counted, so one release frees it no matter how many times it
        // was acquired.
        wakeLock.setReferenceCounted(false);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log("CoreService................onStartCommand");
        // This relies on onCreate having already created wakeLock. The lock covers only the
        // synchronous handleIntent call that follows.
        acquireWakeLock();

        TaskManager.getInstance().start();
        handleIntent(intent);

        releaseWakeLock();
        //START_STICKY 的意思是服务被杀死之后，系统会收到创建指令来重建本服务。但是，系统不会重发发送给服务的最后一个 Intent
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 处理intent
     *
     * @param intent intent
     */
    private void handleIntent(Intent intent) {
        String action;
        // The system passes a null intent when it restarts a sticky service. That case is treated
        // as the active action, which does nothing beyond the TaskManager start above.
        if (intent == null) {
            action = "com.calnovex.beauty.intent.action.active";
        } else {
            action = intent.getAction();
        }

        // Alarm intents carry no action, so they also arrive here as active.
        if (TextUtils.isEmpty(action)) {
            action = "com.calnovex.beauty.intent.action.active";
        }
        Logger.log("intent=" + intent + ",action=" + action);

        if (action.equals("com.calnovex.beauty.intent.action.active")) {
        } else if (action.equals("com.calnovex.beauty.intent.action.netchage")) {
            TaskManager.getInstance().onNetworkChanged();
        } else if (action.equals("com.calnovex.beauty.intent.action.pushMsg")) {
            // The intent is non-null here, because a null intent always maps to the active action.
            PushHelper.handlePushMessage(this, intent.getStringExtra(PUSH_MSG_EXTRA));
        }
    }

    /**
     * 定时执行
     */
    public void scheduleAlarm() {
        Intent intentToFire = new Intent(this, CoreService.class);
        // FLAG_CANCEL_CURRENT replaces any PendingIntent left from an earlier onCreate that used
        // the same request code 0 and intent.
        alarmIntent = PendingIntent.getService(this, 0, intentToFire, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        //设置时间

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        cal.add(Calendar.SECOND, 30);
        // The first trigger comes at now + 30 s + 10 s = 40 s, and then every fifteen minutes.
        // RTC_WAKEUP wakes the device for each one.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() + 10000, AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarmIntent);
    }

    /**
     * 取消定时执行
     */
    public void cancelAlarm() {
        if (alarmManager != null && alarmIntent != null) {
            alarmManager.cancel(alarmIntent);
        }
    }

    /**
     * 获取锁
     */
    public void acquireWakeLock() {
        wakeLock.acquire();
    }

    /**
     * 删除锁
     */
    public void releaseWakeLock() {
        // The null and isHeld checks let onDestroy call this safely even when no command holds the
        // lock.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            //设备唤醒锁定取消
            releaseWakeLock();
            TaskManager.getInstance().stop();
            //取消alarm定时执行
            cancelAlarm();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block sends this broadcast even when cleanup throws.
            sendBroadcast(new Intent("com.calnovex.beauty.intent.action.proguard"));
        }
    }
}
