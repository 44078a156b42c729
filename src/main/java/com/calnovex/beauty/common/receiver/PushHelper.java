/*
 * Turns push payloads into system notifications and keeps track of this device's push registration
 * with the server. handlePushMessage parses the JSON, picks a target page from jumpMode and passes
 * it through openPage to showNotification. The device token comes from the Umeng PushAgent.
 * registerPush and unregisterPush send it to the server through UserApi, and the callbacks persist
 * the outcome through markRegistered and clearRegistered. Notification ids come from a counter
 * kept in preferences.
 */
package com.calnovex.beauty.common.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.android.util.AppContext;
import com.android.util.device.NetworkUtils;
import com.android.util.storage.PrefsUtil;
import com.calnovex.beauty.AppConfig;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.SimpleFragAct;
import com.calnovex.beauty.common.WebViewFrag;
import com.calnovex.beauty.core.api.ApiUrls;
import com.calnovex.beauty.core.user.api.UserApi;
import com.calnovex.beauty.core.ui.beauty.frag.BeautyDetailAct;
import com.calnovex.beauty.core.ui.beauty.frag.CollegeFrag;
import com.calnovex.beauty.core.ui.splash.SplashAct;
import com.calnovex.beauty.core.ui.user.frag.LoginFrag;
import com.calnovex.beauty.core.ui.user.frag.UserCommentFrag;
import com.umeng.message.PushAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送帮助类
 *
 */
public class PushHelper {
    /**
     * 推送deviceToken key
     */
    private static final String DEVICE_TOKEN_KEY = "push_devicetoken";

    /**
     * 是否注册成功key
     */
    private static final String REGIST_KEY = "push_regist";

    /**
     * pushid key
     */
    private static final String MSG_ID_KEY = "push_msgId";

    /**
     * 获取device token
     *
     * @return device token
     */
    public static String getDeviceToken() {
        // An empty id makes registerPush and unregisterPush skip the server call.
        return PushAgent.getInstance(AppContext.getContext()).getRegistrationId();
    }

    /**
     * 是否启用
     *
     * @return 是否启用
     */
    public static boolean isPushEnabled() {
        return PushAgent.getInstance(AppContext.getContext()).isEnabled();
    }

    /**
     * 标识推送已注册
     */
    public static void markRegistered() {
        // Set by PushRegisterCallback when the server accepts the device, and reset by
        // clearRegistered from PushUnregisterCallback.
        PrefsUtil.putBoolean(REGIST_KEY, true);
    }

    /**
     * 是否推送已注册
     *
     * @return 是否推送已注册
     */
    public static boolean isRegistered() {
        return PrefsUtil.getBoolean(REGIST_KEY, false);
    }

    /**
     * 清除推送注册标识
     */
    public static void clearRegistered() {
        PrefsUtil.putBoolean(REGIST_KEY, false);
    }

    /**
     * 增加一个推送ID得到下一个
     *
     * @return 下一个推送ID
     */
    public static int nextMsgId() {
        // The stored counter is read, incremented and written back, and the new value is then read
        // again. For example, a stored 4 becomes 5 and 5 is returned. showNotification uses the
        // result as both the notification id and the PendingIntent request code.
        PrefsUtil.putInt(MSG_ID_KEY, PrefsUtil.getInt(MSG_ID_KEY) + 1);
        return PrefsUtil.getInt(MSG_ID_KEY);
    }

    /**
     * 推送消息
     *
     * @param context 上下文
     * @param msg     消息
     */
    public static void handlePushMessage(Context context, String msg) {
        // Creates AppContext from the application context when no instance exists yet, because
        // this entry point can be reached before it is set up.
        if (AppContext.getInstance() == null) {
            AppContext.init(context.getApplicationContext(), false);
        }

        JSONObject jobj = null;
        try {
            jobj = new JSONObject(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // When the text is not valid JSON, the raw text itself becomes the notification text and a
        // tap opens the splash screen. openPage drops an empty text, so nothing is shown in that
        // case.
        if (jobj == null) {//无效的JSON串
            openPage(context, msg, null);
            return;
        }

        String alertMsg = null;
        // The notification text comes only from aps.alert. Without it alertMsg stays null, and
        // every branch that goes through openPage posts nothing.
        if (jobj.has("aps")) {
            JSONObject apsObj = jobj.optJSONObject("aps");
            alertMsg = apsObj.optString("alert");
        }

        // A missing or non-numeric jumpMode makes optInt return 0, which selects the default page.
        // Any value other than 0 to 5 falls to default, and nothing is posted. For example,
        // {"aps":{"alert":"Hi"},"jumpMode":1,"link":"…"} opens that link in a web page.
        int jumpMode = jobj.optInt("jumpMode");
        switch (jumpMode) {
            case 0://打开默认页
                openPage(context, alertMsg, null);
                break;
            case 1: {//打开一个H5链接
                String link = jobj.optString("link");
                if (!TextUtils.isEmpty(link)) {
                    String title = jobj.optString("title");
                    WebViewFrag.WebViewParams webParam = new WebViewFrag.WebViewParams();
                    webParam.url = link;
                    webParam.title = title;
                    // A web page opened from a push is marked shareable.
                    webParam.shareable = true;
                    openPage(context, alertMsg, WebViewFrag.createFragConfig(webParam));
                } else {
                    openPage(context, alertMsg, null);
                }
                break;
            }
            case 2: {//打开一个文章
                int infoId = jobj.optInt("infoId");
                // A missing, zero or negative infoId falls back to the default page.
                if (infoId > 0) {
                    // This calls showNotification directly and skips openPage's empty-text check,
                    // so an article notification is posted even when alertMsg is null.
                    showNotification(context, BeautyDetailAct.createIntent(context, infoId), alertMsg);
                } else {
                    openPage(context, alertMsg, null);
                }
                break;
            }
            case 3: {//我的评论
                SimpleFragAct.FragActParams params;
                // A signed-out user is sent to the login screen with the USER_COMMENT target
                // instead of the comment page.
                if (UserApi.getCurrentUser() == null) {
                    params = LoginFrag.createFragParams(LoginFrag.LoginTarget.USER_COMMENT);
                } else {
                    params = UserCommentFrag.createParams();
                }
                openPage(context, alertMsg, params);
                break;
            }
            case 4: {//系统消息
                SimpleFragAct.FragActParams params;
                if (UserApi.getCurrentUser() == null) {
                    params = LoginFrag.createFragParams(LoginFrag.LoginTarget.USER_MSG);
                } else {
                    WebViewFrag.WebViewParams webParam = new WebViewFrag.WebViewParams();
                    // The page address comes from ApiUrls and the title from the user_msg string
                    // resource.
                    webParam.url = ApiUrls.getMessagesUrl();
                    webParam.title = context.getString(R.string.user_msg);
                    params = WebViewFrag.createFragConfig(webParam);
                }
                openPage(context, alertMsg, params);
                break;
            }
            case 5://打开在线课程
                openPage(context, alertMsg, CollegeFrag.getParams());
                break;
            default:
                break;
        }
    }

    /**
     * 打开页面
     *
     * @param context 上下文
     * @param alert   提示消息
     */
    private static void openPage(Context context, String alert, SimpleFragAct.FragActParams params) {
        // A null or empty alert suppresses the notification entirely. So does a null context.
        if (TextUtils.isEmpty(alert)) {
            return;
        }

        if (context == null) {
            return;
        }

        // The splash screen is the default target. When params are given, it is replaced by a
        // SimpleFragAct intent built from those params.
        Intent intent = new Intent(context, SplashAct.class);
        if (params != null) {
            intent = SimpleFragAct.createIntent(context, params);
        }

        showNotification(context, intent, alert);
    }

    /**
     * 显示通知
     *
     * @param context 上下文
     * @param intent  页面intent
     * @param alert   提示消息
     */
    private static void showNotification(Context context, Intent intent, String alert) {
        if (context == null) {
            return;
        }

        if (intent != null) {
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        int msgId = nextMsgId();

        // Using msgId as the request code keeps each notification's PendingIntent distinct.
        // Otherwise FLAG_UPDATE_CURRENT would overwrite the extras of an earlier, matching intent.
        // FLAG_IMMUTABLE stops the receiver from filling in the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                msgId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The title is the application label, and it stays an empty string if the lookup throws.
        // The small icon is the application's own icon.
        String appName = "";
        int iconId = context.getApplicationInfo().icon;
        try {
            PackageManager pkg = context.getPackageManager();
            appName = (String) pkg.getApplicationLabel(pkg.getApplicationInfo(context.getPackageName(), 0));
        } catch (Exception e) {
            e.printStackTrace();
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        NotificationManager notificationManager = (NotificationManager) context.
                getSystemService(Context.NOTIFICATION_SERVICE);
        builder.setContentTitle(appName);
        builder.setContentText(alert);
        builder.setSmallIcon(iconId);
        builder.setWhen(System.currentTimeMillis());
        builder.setTicker(alert);
        // DEFAULT_ALL turns on the default sound, vibration and lights. Auto-cancel removes the
        // notification once it is tapped.
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);

        // Each push takes a new id from nextMsgId, so it appears as a separate notification
        // instead of replacing the previous one.
        notificationManager.notify(msgId, builder.build());
    }

    /**
     * 注册推送服务
     */
    public static synchronized void registerPush() {
        // The method is synchronized on the class. Without a network connection it returns at
        // once, and nothing here retries later.
        if (!NetworkUtils.isConnected(AppContext.getContext())) {
            return;
        }

        String deviceToken = PushHelper.getDeviceToken();
        if (!TextUtils.isEmpty(deviceToken)) {
            // PushRegisterCallback records whether the server accepted the token.
            UserApi.registerDevice(deviceToken, new PushRegisterCallback());
        }
    }

    /**
     * 注销推送
     */
    public static synchronized void unregisterPush() {
        if (!NetworkUtils.isConnected(AppContext.getContext())) {
            return;
        }

        String deviceToken = PushHelper.getDeviceToken();
        if (!TextUtils.isEmpty(deviceToken)) {
            // On a successful response, PushUnregisterCallback clears the stored registered flag.
            UserApi.unbindDevice(deviceToken, new PushUnregisterCallback());
        }
    }
}
