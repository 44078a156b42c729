/*
 * Collects the addresses the app calls. API endpoints are fixed paths appended to
 * AppConfig.apiUrl, and web pages are appended to AppConfig.mobileUrl. Most are static fields
 * computed once when the class first loads, so a later change to AppConfig does not reach them.
 * The getter methods rebuild their result on every call.
 */
package com.calnovex.beauty.core.api;

import com.calnovex.beauty.AppConfig;

/**
 * 接口地址
 */
public class ApiUrls {

    private static final String EMPTY = "";
    /**
     * Concatenation adds no separator, so AppConfig.apiUrl must already end with one for these
     * paths to form valid addresses. The fields are public and not final, so any code can reassign
     * them.
     */
    public static String pushUrl = AppConfig.apiUrl + "push";
    public static String pushCancelUrl = AppConfig.apiUrl + "push/cancel";
    public static String bannerUrl = AppConfig.apiUrl + "banner";
    public static String bannerActivityUrl = AppConfig.apiUrl + "banner/activity";
    public static String uploadUrl = AppConfig.apiUrl + "upload";
    public static String verifyCodeUrl = AppConfig.apiUrl + "verifycode";
    public static String loginUrl = AppConfig.apiUrl + "login";
    public static String loginOutUrl = AppConfig.apiUrl + "loginout";
    public static String meUrl = AppConfig.apiUrl + "me";
    public static String meUpdateUrl = AppConfig.apiUrl + "me/update";
    public static String feedbackUrl = AppConfig.apiUrl + "feedback";
    public static String userShareUrl = AppConfig.apiUrl + "user/share";
    public static String userCollectChangeUrl = AppConfig.apiUrl + "user/collect/change";
    public static String userCollectsUrl = AppConfig.apiUrl + "user/collects";
    public static String userCollectCheckUrl = AppConfig.apiUrl + "user/collect/check";
    public static String listUrl = AppConfig.apiUrl + "list";
    /**
     * This address already has a query string, so callers adding parameters must join them with
     * "&", not "?".
     */
    public static String detailUrl = AppConfig.apiUrl + "detail?infoFrom=1";
    public static String columnUrl = AppConfig.apiUrl + "column";
    public static String subjectListUrl = AppConfig.apiUrl + "subject/list";
    public static String tagUrl = AppConfig.apiUrl + "tag";
    public static String tagDetailUrl = AppConfig.apiUrl + "tag/detail";
    public static String tagAllUrl = AppConfig.apiUrl + "tag/all";
    public static String relationsUrl = AppConfig.apiUrl + "relations";
    public static String loveUrl = AppConfig.apiUrl + "love";
    public static String recommendUrl = AppConfig.apiUrl + "recom";
    public static String commentUrl = AppConfig.apiUrl + "comment";
    public static String commentSendUrl = AppConfig.apiUrl + "comment/send";
    public static String myCommentUrl = AppConfig.apiUrl + "comment/mycomment";
    public static String commentAmountUrl = AppConfig.apiUrl + "comment/amount";
    public static String messageAmountUrl = AppConfig.apiUrl + "message/amount";
    public static String updateVersionUrl = AppConfig.apiUrl + "updateVersion";
    public static String planUrl = AppConfig.apiUrl + "plan";
    public static String planInfoUrl = AppConfig.apiUrl + "plan/info";
    public static String planJoinUserUrl = AppConfig.apiUrl + "plan/joinUser";
    public static String planMeUrl = AppConfig.apiUrl + "plan/me";
    public static String planJoinUrl = AppConfig.apiUrl + "plan/join";
    public static String practiceInfoUrl = AppConfig.apiUrl + "practice/info";
    public static String practiceDoneUrl = AppConfig.apiUrl + "practice/done";
    public static String practiceModifyRemainUrl = AppConfig.apiUrl + "practice/modifyRemain";
    public static String planCommentUrl = AppConfig.apiUrl + "plan/comment";
    public static String planCommentSendUrl = AppConfig.apiUrl + "plan/comment/send";
    public static String planMyCommentUrl = AppConfig.apiUrl + "plan/mycomment";
    public static String planCommentAmountUrl = AppConfig.apiUrl + "plan/comment/amount";

    // 隐私政策webview
    public static String privacyPolicyUrl = AppConfig.mobileUrl + "policy/privacy";

    // 关于页面
    private static String aboutUrl = AppConfig.mobileUrl + "about";

    /**
     * Unlike the fields, this is evaluated on each call, so it reflects the current
     * AppConfig.mobileUrl.
     */
    public static String getMessagesUrl() {
        // 消息中心
        return AppConfig.mobileUrl + "h5/messages.html";
    }

    /**
     * Ends in a slash, so a further path segment can be appended directly.
     */
    public static String shareUrl = AppConfig.mobileUrl + "share/";

    // 新建动态
    public static String newPostUrl = AppConfig.mobileUrl + "post/new.html?nav=hide";
    public static String myPostUrl = AppConfig.mobileUrl + "post/my.html";

    /**
     * Also rebuilt on each call from the current AppConfig.apiUrl rather than fixed when the class
     * loads.
     */
    public static String getCaptchaUrl() {
        return AppConfig.apiUrl + "appcaptcha";
    }

    /**
     * 拼接关于webview的url
     */
    public static String getAboutUrlWithVersion() {
        // The channel is appended as-is, with no escaping.
        String channel = AppConfig.channel;
        StringBuffer buffer = new StringBuffer(aboutUrl);
        // The result is aboutUrl followed by "?from=app&type=1&versionNum=" and then the channel.
        buffer.append("?from=app").append("&type=" + 1).append("&versionNum=" + channel);
        return buffer.toString();
    }

}
