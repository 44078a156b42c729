/*
 * Static entry point for account, collection, feedback and push-binding requests, plus local user
 * state. Each request method builds a SessionRequest from an ApiUrls endpoint, the listener and a
 * parser, adds parameters, and runs it through NetManager, returning the LoadTask. The parser
 * decides what happens on success, and several parsers write back into this class. Logged-in users
 * are rows stored through ModelDao, and the current user is the first queried row with a non-empty
 * token. Collected ids, counters, the last phone number and the environment flag live in
 * PrefsUtil.
 */
package com.calnovex.beauty.core.user.api;

import android.text.TextUtils;

import com.android.util.close.ModelDao;
import com.android.util.storage.PrefsUtil;
import com.android.util.net.NetManager;
import com.android.util.net.listener.RequestListener;
import com.android.util.net.task.LoadTask;
import com.calnovex.beauty.core.api.ApiUrls;
import com.calnovex.beauty.core.api2.BeautyApi;
import com.calnovex.beauty.core.content.parse.ArticleListParser;
import com.calnovex.beauty.core.net.PagedResponseParser;
import com.calnovex.beauty.core.net.SessionRequest;
import com.calnovex.beauty.core.api.user.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class UserApi {

    public static LoadTask sendVerifyCode(String phoneNo, String code, String cookie,
                                          RequestListener requestListener) {
        SessionRequest request = new SessionRequest(ApiUrls.verifyCodeUrl,
                requestListener, new PagedResponseParser());
        // The cookie comes from the caller and is sent unchanged as the Cookie header, along with
        // the phone number and captcha.
        request.addHeader("Cookie", cookie);
        request.addParam("phoneNumber",phoneNo);
        request.addParam("captcha",code);
        return NetManager.getInstance().execute(request);
    }

    public static LoadTask loginByVerifyCode(String phoneNo, String deviceId, String verifyCode,
                                             RequestListener requestListener) {
        // TokenLoginHandler receives the phone number here because it saves the user from that
        // phone and the token in the reply.
        SessionRequest request = new SessionRequest(ApiUrls.loginUrl,
                requestListener, new TokenLoginHandler(phoneNo));
        request.addParam("phoneNumber", phoneNo);
        request.addParam("deviceId", deviceId);
        request.addParam("verifyCode", verifyCode);
        return NetManager.getInstance().execute(request);
    }

    public static LoadTask logout(RequestListener requestListener) {
        SessionRequest request = new SessionRequest(
                ApiUrls.loginOutUrl, requestListener, new LogoutHandler());
        return NetManager.getInstance().execute(request);
    }

    public static LoadTask fetchUserProfile(String token,
                                      RequestListener requestListener) {
        // The token goes to the handler, which stamps it on the parsed profile before saving, and
        // is also sent as a request parameter.
        SessionRequest request = new SessionRequest(
                ApiUrls.meUrl, requestListener, new UserProfileHandler(token));
        request.addParam("token", token);
        return NetManager.getInstance().execute(request);
    }

    public static LoadTask updateProfile(UserInfo userInfo, RequestListener requestListener) {
        // Only avatar and nickname are sent, but on success UpdateProfileHandler upserts the whole
        // userInfo object locally.
        SessionRequest request = new SessionRequest(
                ApiUrls.meUpdateUrl, requestListener,
                new UpdateProfileHandler(userInfo));
        request.addParam("avatar",userInfo.avatar);
        request.addParam("nickname",userInfo.nickname);
        return NetManager.getInstance().execute(request);
    }

    public static LoadTask submitFeedback(String content,
                                          RequestListener requestListener) {
        SessionRequest request = new SessionRequest(
                ApiUrls.feedbackUrl, requestListener, new PagedResponseParser());
        request.addParam("content",content);
        return NetManager.getInstance().execute(request);
    }

    public static LoadTask fetchCollects(RequestListener requestListener) {
        SessionRequest request = new SessionRequest(
                ApiUrls.userCollectsUrl, requestListener, new ArticleListParser());
        return NetManager.getInstance().execute(request);
    }

    /**
     * collected is passed through as an int. The handler reports succeeded only when the reply's
     * data has collected equal to 1, and the local collect id list is not touched here.
     */
    public static LoadTask setItemCollected(int id, int collected, RequestListener requestListener) {
        SessionRequest request = new SessionRequest(
                ApiUrls.userCollectChangeUrl, requestListener,  new ItemCollectHandler());
        request.addParam("infoId",id);
        request.addParam("collected",collected);
        return NetManager.getInstance().execute(request);
    }

    public static LoadTask fetchCollectState(int id, RequestListener requestListener) {
        SessionRequest request = new SessionRequest(
                ApiUrls.userCollectCheckUrl, requestListener,  new CollectCheckHandler());
        request.addParam("infoId",id);
        return NetManager.getInstance().execute(request);
    }

    public static LoadTask fetchUnreadCount(RequestListener requestListener) {
        SessionRequest request = new SessionRequest(
                ApiUrls.messageAmountUrl, requestListener, new MessageCountHandler());
        return NetManager.getInstance().execute(request);
    }

    public static LoadTask reportShare(int type, RequestListener requestListener) {
        SessionRequest request = new SessionRequest(
                ApiUrls.userShareUrl, requestListener, new PagedResponseParser());
        request.addParam("platform",type);
        return NetManager.getInstance().execute(request);
    }

    public static LoadTask bindDevice(String userId, String channelId, RequestListener requestListener) {
        SessionRequest request = new SessionRequest(
                ApiUrls.pushUrl, requestListener, new PagedResponseParser());
        request.addParam("user_id",userId);
        request.addParam("channel_id",channelId);
        // device_type is sent as the constant 2; registerDevice sends the same value under the key
        // deviceType.
        request.addParam("device_type",2);
        return NetManager.getInstance().execute(request);
    }

    /**
     * Uses the same push endpoint as bindDevice, but with camelCase keys and a device token
     * instead of user and channel ids.
     */
    public static LoadTask registerDevice(String deviceToken, RequestListener requestListener) {
        SessionRequest request = new SessionRequest(
                ApiUrls.pushUrl, requestListener, new PagedResponseParser());
        request.addParam("deviceToken",deviceToken);
        request.addParam("deviceType",2);
        return NetManager.getInstance().execute(request);
    }

    public static LoadTask unbindUser(String userId, RequestListener requestListener) {
        SessionRequest request = new SessionRequest(
                ApiUrls.pushCancelUrl, requestListener, new PagedResponseParser());
        request.addParam("user_id",userId);
        return NetManager.getInstance().execute(request);
    }

    public static LoadTask unbindDevice(String deviceToken, RequestListener requestListener) {
        SessionRequest request = new SessionRequest(
                ApiUrls.pushCancelUrl, requestListener, new PagedResponseParser());
        request.addParam("deviceToken",deviceToken);
        return NetManager.getInstance().execute(request);
    }

    private static final String LAST_USER_KEY = "LAST_USER";
    public synchronized static void saveLastUser(String phoneNo) {
        PrefsUtil.putString(LAST_USER_KEY, phoneNo);
    }

    public synchronized static String getLastUser() {
        return PrefsUtil.getString(LAST_USER_KEY);
    }

    /**
     * Calls deleteUser for each queried row with a non-empty token, which locally logs it out, and
     * records that row's phone as the last user. With several such rows, the last one iterated
     * wins. Rows without a token are kept. Like the other synchronized statics, it holds the
     * UserApi class lock.
     */
    public synchronized static void clearInvalidUsers() {
        UserInfo userInfo = new UserInfo();

        List<UserInfo> users = ModelDao.queryByColumn(userInfo, "model",
                userInfo.getModel());

        for (UserInfo user : users) {
            if (!TextUtils.isEmpty(user.token)) {
                deleteUser(user);
                saveLastUser(user.phone);
            }
        }
    }

    /**
     * Clearing first leaves the new record as the only tokened one among the queried rows, so
     * getCurrentUser's first-match search returns it. Both steps run under one hold of the class
     * lock.
     */
    public synchronized static void saveUser(UserInfo userInfo) {
        clearInvalidUsers();
        ModelDao.save(userInfo);
    }

    /**
     * Returns the first queried row with a non-empty token. It returns null when none has one, for
     * example after logout or after a login reply without a token.
     */
    public synchronized static UserInfo getCurrentUser() {
        UserInfo userInfo = new UserInfo();

        for (UserInfo user : ModelDao.queryByColumn(userInfo, "model",
                userInfo.getModel())) {
            if (!TextUtils.isEmpty(user.token)) {
                return user;
            }
        }

        return null;
    }

    // 删除用户
    public synchronized static boolean deleteUser(UserInfo userInfo) {
        return ModelDao.deleteByUidAndKey(userInfo);
    }

    public synchronized static String getCurrentToken() {
        UserInfo currentUser = getCurrentUser();
        return currentUser != null ? currentUser.token : null;
    }

    /**
     * Tries update first and falls back to save, returning true if either succeeds. Example: a
     * user not yet stored fails update, is saved, and true is returned. The result is false only
     * when both fail.
     */
    public synchronized static boolean upsertUser(UserInfo user) {
        if (!ModelDao.update(user)) {
            if (ModelDao.save(user)) {
                return true;
            }
        } else {
            return true;
        }

        return false;
    }

    private static final String COLLECT_IDS_KEY = "COLLECT_IDS";

    /**
     * Stores null; loadCollectIds treats a null or empty stored value as an empty list.
     */
    public static void clearCollectIds() {
        PrefsUtil.putString(COLLECT_IDS_KEY, null);
    }

    public static void addCollectId(int id) {
        List<Integer> colects = loadCollectIds();
       // Adds the id only when it is absent, and saves only if the add happened, so duplicates
       // never reach preferences.
       if (colects.contains(id) ? false : colects.add(id)) {
           saveCollectIds(colects);
       }
    }

    public static void removeCollectId(int id) {
        List<Integer> colects = loadCollectIds();
        // Integer.valueOf makes this call remove(Object), which removes the value id. A plain int
        // would call remove(int) and drop the element at that index instead.
        if (colects.isEmpty() ? false : colects.remove(Integer.valueOf(id))) {
            saveCollectIds(colects);
        }
    }

    public static boolean isCollected(int id) {
        return loadCollectIds().contains(id);
    }

    public static void saveCollectIds(List<Integer> ids) {
        String s = null;
        // Joins ids with "|": [3, 7, 9] becomes "3|7|9". An empty list leaves s null, which is
        // then stored.
        for (int i = 0, size = ids.size(); i < size; i++) {
            int id = ids.get(i);
            s = i == 0 ? String.valueOf(id) : s + "|" + id;
        }
        PrefsUtil.putString(COLLECT_IDS_KEY, s);
    }

    public static List<Integer> loadCollectIds() {
        String stored = PrefsUtil.getString(COLLECT_IDS_KEY);
        List<Integer> ids;
        if (TextUtils.isEmpty(stored)) {
            ids = new ArrayList<Integer>();
        } else {
            // split takes a regex, so the pipe is escaped; unescaped, it would split between every
            // character. Integer.valueOf throws NumberFormatException on any non-numeric piece.
            String[] array = stored.split("\\|");
            ids = new ArrayList<Integer>();
            for (String s : array) {
                ids.add(Integer.valueOf(s));
            }
        }
        return ids;
    }

    public static int getCollectCount() {
        return loadCollectIds().size();
    }

    private static final String COMMENT_COUNT_KEY = "KEY_COMEMNT_COUNT";

    public static int getCommentCount() {
        return PrefsUtil.getInt(COMMENT_COUNT_KEY);
    }

    public static void setCommentCount(int commentCount) {
        PrefsUtil.putInt(COMMENT_COUNT_KEY, commentCount);
    }

    private static final String MSG_COUNT_KEY = "KEY_MSG_COUNT";

    public static int getMsgCount() {
        return PrefsUtil.getInt(MSG_COUNT_KEY);
    }

    public static void setMsgCount(int msgCount) {
        PrefsUtil.putInt(MSG_COUNT_KEY, msgCount);
    }

    private static final String ENVIRONMENT_KEY = "KEY_ENVIRMENT";
    public static void setProductionEnvironment(boolean production) {
        PrefsUtil.putBoolean(ENVIRONMENT_KEY, production);
    }

    /**
     * Reads the flag back from preferences; toggleEnvironment uses it to flip the current value.
     */
    public static boolean isProductionEnvironment() {
        return PrefsUtil.getBoolean(ENVIRONMENT_KEY);
    }

    /**
     *  切换环境
     */
    public static void toggleEnvironment() {
        // Flips the stored flag first, then clears the activity, banner and tag caches held by
        // BeautyApi.
        UserApi.setProductionEnvironment(!UserApi.isProductionEnvironment());
        BeautyApi.clearActivitiesCache();
        BeautyApi.clearBannerCache();
        BeautyApi.clearTagCaches();
    }
}
