/*
 * Connects the push service to the app. A successful bind stores the userId and channelId in
 * preferences and passes them to the server through PushClient. Pass-through messages become local
 * notifications, and a notification tap opens a screen chosen by a jumpMode field. The three
 * preference keys below are the only state, shared by the static helpers and the callbacks.
 * bindPush calls PushClient.bind only while the network is up, a PushClient user exists and the
 * registered flag is false, so once markRegistered has run, later bind attempts do nothing.
 */
package com.calnovex.beauty.common.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.android.util.AppConfig;
import com.android.util.http.callback.DefaultCallback;
import com.android.util.log.Logger;
import com.android.util.net.NetUtils;
import com.android.util.prefs.PrefsUtils;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.calnovex.beauty.AppContextHolder;
import com.calnovex.beauty.common.SimpleFragAct;
import com.calnovex.beauty.common.WebViewFrag;
import com.calnovex.beauty.core.api.push.PushClient;
import com.calnovex.beauty.core.ui.beauty.frag.BeautyDetailAct;
import com.calnovex.beauty.core.ui.splash.EntryAct;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends PushMessageReceiver {

    public static final String tag = PushReceiver.class.getSimpleName();

    /**
     * Preference keys: the first two hold strings written together by saveBinding, and the third
     * holds the boolean behind isRegistered.
     */
    private static final String userIdKey = "push_userId";
    private static final String channelIdKey = "push_channelId";
    private static final String registeredKey = "push_regist";
    /**
     * 绑定
     */
    public static void saveBinding(String userId, String channelId) {
        // Both values are overwritten on every successful bind, with no check on their content.
        PrefsUtils.putString(userIdKey, userId);
        PrefsUtils.putString(channelIdKey, channelId);
    }

    public static String getUserId() {
        return PrefsUtils.getString(userIdKey);
    }

    public static String getChannelId() {
        return PrefsUtils.getString(channelIdKey);
    }

    public static void markRegistered() {
        PrefsUtils.putBoolean(registeredKey, true);
    }

    /**
     * Defaults to false, so a fresh install counts as unregistered and bindPush goes ahead.
     */
    public static boolean isRegistered() {
        return PrefsUtils.getBoolean(registeredKey, false);
    }

    @Override
    public void onBind(Context context, int errorCode, String appid,
                       String userId, String channelId, String requestId) {
        String responseString = "onBind errorCode=" + errorCode + " appid="
                + appid + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId;
        Logger.debug(tag, responseString);

        // Only errorCode 0 stores the pair and binds; any other code is just logged. If bindPush
        // skips (offline or no user), the stored values let rebindIfStored retry later.
        if (errorCode == 0) {
            Logger.debug(tag, "本地绑定成功");
            saveBinding(userId, channelId);
            bindPush(userId, channelId);
        }
    }

    @Override
    public void onMessage(Context context, String message,
                          String customContentString) {
        String messageString = "透传消息 message=\"" + message
                + "\" customContentString=" + customContentString;
        Logger.debug(tag, messageString);

        // An empty message is ignored; invalid JSON prints a stack trace and is dropped, so no
        // notification appears.
        if (!TextUtils.isEmpty(message)) {
            try {
                JSONObject jsonObject = new JSONObject(message);
                handlePushPayload(context, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 通知点击
     */
    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContentString) {
        String notifyString = "通知点击 title=\"" + title + "\" description=\""
                + description + "\" customContent=" + customContentString;
        Logger.debug(tag, notifyString);

        // Only the custom content drives navigation; the title and description are logged and
        // nothing else.
        openJumpTarget(context, customContentString);
    }

    @Override
    public void onNotificationArrived(Context context, String title,
                                      String description, String customContentString) {
        String notifyString = "onNotificationArrived  title=\"" + title
                + "\" description=\"" + description + "\" customContent="
                + customContentString;
        Logger.debug(tag, notifyString);
    }

    /*
     * setTags() 的回调函数
     */
    @Override
    public void onSetTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
        String responseString = "onSetTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        Logger.debug(tag, responseString);
    }

    /*
     * delTags() 的回调函数
     */
    @Override
    public void onDelTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
        String responseString = "onDelTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        Logger.debug(tag, responseString);
    }

    /*
     * listTags() 的回调函数
     */
    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
                           String requestId) {
        String responseString = "onListTags errorCode=" + errorCode + " tags="
                + tags;
        Logger.debug(tag, responseString);
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode
                + " requestId = " + requestId;
        Logger.debug(tag, responseString);
        if (errorCode == 0) {
            Logger.debug(tag, "解绑成功");
        }
    }

    /**
     * A null context falls back to the application context, and if that is also null nothing
     * opens. Every start adds FLAG_ACTIVITY_NEW_TASK because the context here is not an Activity.
     */
    private void openJumpTarget(Context context, String customContent) {
        try {
            if (context == null) {
                context = AppContextHolder.getContext();
            }
            if (context != null) {
                if (TextUtils.isEmpty(customContent)) {
                    Intent intent = new Intent(context, EntryAct.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    JSONObject jsonObject = new JSONObject(customContent);
                    // jumpMode is read as a string and parsed. A missing or non-numeric value, for
                    // example "" or "abc", throws inside the inner try, so jumpMode stays 0 and
                    // the home screen opens. A value of "2" routes to the detail page.
                    String extJumpMode = jsonObject.optString("jumpMode");
                    int jumpMode = 0;
                    try {
                        jumpMode = Integer.valueOf(extJumpMode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    switch (jumpMode) {
                        case 0:// 主页
                        {
                            Intent intent = new Intent(context, EntryAct.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            break;
                        }
                        case 1:// 打开URL
                            // Without a link, this case falls back to the home screen instead of
                            // opening an empty web page.
                            String link = jsonObject.optString("link");
                            if (!TextUtils.isEmpty(link)) {
                                Intent intent = SimpleFragAct.newIntent(context, WebViewFrag.newSpec(jsonObject.optString("title"), link));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, EntryAct.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                            break;
                        case 2:// 详情页
                            // optInt gives 0 when infoId is missing, so only positive ids open the
                            // detail screen.
                            int infoId = jsonObject.optInt("infoId");
                            if (infoId > 0) {
                                Intent intent = BeautyDetailAct.newIntent(context, infoId);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, EntryAct.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                            break;
                        // An unknown mode, for example 3, opens nothing at all.
                        default:
                            break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fields are read from the nested "aps" object, and a payload without it produces no
     * notification. The text comes from "alert" if that key is present, otherwise from "content",
     * otherwise it stays null.
     */
    private void handlePushPayload(Context context, JSONObject json) {
        JSONObject msg = json.optJSONObject("aps");
        if (msg != null) {
            String content = null;
            if (msg.has("alert")) {
                content = msg.optString("alert");
            } else if (msg.has("content")) {
                content = msg.optString("content");
            }

            // Unlike the tap path, this uses optInt directly, so a missing jumpMode means 0
            // (home). The cases mirror openJumpTarget, but here they build a notification instead
            // of starting a screen.
            switch (msg.optInt("jumpMode")) {
                case 0:// 主页
                    showFragmentNotification(content, null);
                    break;
                case 1:// 打开URL
                    String link = msg.optString("link");
                    if (!TextUtils.isEmpty(link)) {
                        showFragmentNotification(content, WebViewFrag.newSpec(msg.optString("title"), link));
                    } else {
                        showFragmentNotification(content, null);
                    }
                    break;
                case 2:// 详情页
                    int infoId = msg.optInt("infoId");
                    if (infoId > 0) {
                        // This intent is built from the receiver's context, while the other cases
                        // build theirs from AppContextHolder inside showFragmentNotification.
                        showNotification(BeautyDetailAct.newIntent(context, infoId), content);
                    } else {
                        showFragmentNotification(content, null);
                    }
                    break;
                // An unrecognised mode shows no notification.
                default:
                    break;
            }
        }
    }

    /**
     * With a null spec, the notification opens EntryAct. With a spec, it opens SimpleFragAct
     * hosting the described fragment. Empty content stops here before any intent is built.
     */
    private void showFragmentNotification(String content, SimpleFragAct.FragmentSpec spec) {
        if (!TextUtils.isEmpty(content)) {
            Context context = AppContextHolder.getContext();
            if (context != null) {
                Intent intent = new Intent(context, EntryAct.class);
                if (spec != null) {
                    intent = SimpleFragAct.newIntent(context, spec);
                }
                showNotification(intent, content);
            }
        }
    }

    public void showNotification(Intent intent, String content) {
        Context context = AppContextHolder.getContext();
        // 没有通知内容时不显示
        if (context != null && !TextUtils.isEmpty(content)) {
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The request code and notification id are both content.hashCode(), so a later push
            // with the same text replaces the shown notification, and FLAG_UPDATE_CURRENT gives
            // the reused PendingIntent the new push's extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    content.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // The title is AppConfig.appName and the small icon is the application's own icon from
            // its ApplicationInfo.
            ApplicationInfo appInfo = context.getApplicationInfo();
            String appName = AppConfig.appName;
            int icon = appInfo.icon;
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            NotificationManager notification = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            builder.setContentTitle(appName);
            builder.setContentText(content);
            builder.setSmallIcon(icon);
            Notification buildNotification = builder.build();
            // This assigns the flags rather than OR-ing them, so any flags the builder set are
            // replaced and only FLAG_AUTO_CANCEL remains: a tap or a swipe clears it.
            buildNotification.flags = Notification.FLAG_AUTO_CANCEL;
            buildNotification.contentIntent = pendingIntent;

            notification.notify(content.hashCode(), buildNotification);
        }
    }

    /**
     * 存储的 userId&channelId 绑定 Push
     */
    public synchronized static void rebindIfStored() {
        // Both stored values must be non-empty; a half-stored pair is treated as no binding.
        String userId = getUserId();
        String channelId = getChannelId();
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(channelId)) {
            bindPush(userId, channelId);
        }
    }

    /**
     * 绑定到 Push
     */
    public synchronized static void bindPush(String userId, String channelId) {
        // These static methods are synchronized on the class, so bindPush, rebindIfStored and
        // syncTags never run their checks and calls at the same time. A call is skipped silently
        // when offline, when PushClient has no user, or when already registered.
        if (NetUtils.isNetworkAvailable(AppContextHolder.getContext()) && PushClient.getUser() != null) {
            if (!isRegistered()) {
                // 绑定至 Push
                PushClient.bind(userId, channelId, new PushBindCallback());
            }
        }
    }

    /**
     * Needs only network and a stored userId; it does not check the registered flag or the
     * PushClient user.
     */
    public synchronized static void syncTags() {
        if (NetUtils.isNetworkAvailable(AppContextHolder.getContext())) {
            String userId = getUserId();
            if (!TextUtils.isEmpty(userId)) {
                PushClient.syncTags(userId, new DefaultCallback());
            }
        }
    }
}
