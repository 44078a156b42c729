/*
 * Drives the user center tab: a header with avatar and nickname, and a grouped menu list with a
 * logout or login footer. Each resume rebuilds the menu from the current user and cached unread
 * counts, then starts requests for the profile and the comment and message counts; becoming
 * visible repeats only the count requests. Menu taps open screens directly or, for a logged-out
 * user, the login screen with a target to open afterwards. A picked avatar is shown at once from
 * its local file and uploaded in the background. Boolean flags guard against duplicate requests,
 * and every request handle kept in a field is cancelled in onDestroy.
 */
package com.calnovex.beauty.core.ui.user.frag;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.util.AppContext;
import com.android.util.device.DensityUtils;
import com.android.util.device.NetworkUtils;
import com.android.util.log.Logger;
import com.android.util.net.task.LoadTask;
import com.android.util.storage.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.calnovex.beauty.AppConfig;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.SimpleFrag;
import com.calnovex.beauty.common.WebViewFrag;
import com.calnovex.beauty.common.WebViewFrag.WebViewParams;
import com.calnovex.beauty.common.image.ImageLoaders;
import com.calnovex.beauty.common.receiver.BaseReceiver;
import com.calnovex.beauty.core.api.ApiUrls;
import com.calnovex.beauty.core.api2.BeautyApi;
import com.calnovex.beauty.core.ui.mock.EnvirmentFrag;
import com.calnovex.beauty.core.ui.user.adapter.MenuAdapter;
import com.calnovex.beauty.core.ui.user.model.MenuGroup;
import com.calnovex.beauty.core.ui.user.model.MenuItem;
import com.calnovex.beauty.core.user.api.UserApi;
import com.calnovex.beauty.core.api.user.model.UserInfo;
import com.calnovex.beauty.player.ImageUtils;
import com.photoselector.ui.PhotoClipActivity;
import common.widget.dialog.loading.LoadingDialog;
import component.update.UpdateManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserFrag extends SimpleFrag implements View.OnClickListener {
    ListView menuList;
    TextView logoutText;

    /**
     * Padding for each menu group in pixels, shared by all instances because it is static. The
     * value -1 means it has not been computed yet; initViews fills it with 10dp converted to
     * pixels.
     */
    private static int itemPadding = -1;
    /**
     * Rebuilt in place by buildMenu, and the same list is handed to the adapter.
     */
    private List<MenuGroup> menuGroups = new ArrayList<>();
    private MenuAdapter menuAdapter;

    private LoadTask logoutRequest;
    private LoadTask userInfoRequest;
    private LoadTask userDetailRequest;
    private BaseReceiver receiver;

    private LoadTask msgCountRequest;
    private LoadTask commentCountRequest;

    private TextView nicknameText;
    private ImageView userPhoto;
    private ImageView amendNameIcon;

    /**
     * Request code for the photo crop screen; onActivityResult acts only on results carrying this
     * code.
     */
    private static final int PHOTO_REQUEST_CODE = 0;

    LoadingDialog uploadDialog;

    /**
     * Shown when the user is logged out or has no avatar, and also passed into the image loader
     * options built in initViews.
     */
    private final int defaultAvatar = R.drawable.me_head;
    private DisplayImageOptions imageOptions;

    /**
     * Guards that stop a request from starting twice. isUpdating, msgCountLoading and
     * commentCountLoading are set here before their request; isLoading and userInfoLoading are
     * only read here.
     */
    boolean isLoading, isUpdating, userInfoLoading, msgCountLoading, commentCountLoading;

    @SuppressLint("NewApi")
    @Override
    protected void initViews(Bundle state) {
        imageOptions = ImageLoaders.createDisplayOptions(defaultAvatar);
        // The registered receiver is kept so onDestroy can unregister it.
        receiver = new UserActionReceiver(this).register(context);

        userPhoto = (ImageView) findView(R.id.user_photo);
        userPhoto.setOnClickListener(this);
        nicknameText = (TextView) findView(R.id.user_nickname);
        nicknameText.setOnClickListener(this);
        amendNameIcon = (ImageView) findView(R.id.amend_name);
        amendNameIcon.setOnClickListener(this);
        bindClick(R.id.nicknameBar, this);

        menuList = (ListView) findView(R.id.user_listview);
        // The footer is added before setAdapter, which ListView requires on older Android
        // versions.
        View footer = View.inflate(getContext(), R.layout.setting_item_logout, null);
        logoutText = (TextView) footer.findViewById(R.id.login_out);
        menuList.addFooterView(footer);
        menuAdapter = new MenuAdapter(getContext(), menuGroups, this, R.layout.setting_item_group);
        menuList.setAdapter(menuAdapter);
        // Computed only on the first initViews in the process, since the field is static.
        if (itemPadding == -1) {
            itemPadding = DensityUtils.dpToPx(context, 10.0F);
        }
        footer.findViewById(R.id.login_out).setOnClickListener(new LogoutClickListener(this));
    }

    /**
     * Does nothing while isLoading is set, and only shows a no-connection toast when offline. The
     * loading dialog is handed to LogoutCallback together with the request.
     */
    final void logout() {
        if (NetworkUtils.isConnected(context)) {
            if (!isLoading) {
                LoadingDialog dialog = LoadingDialog.show(context, "请稍候");
                logoutRequest = UserApi.logout(new LogoutCallback(this, dialog));
            }
        } else {
            ToastUtils.show(R.string.net_noconnection);
        }
    }

    /**
     * Fills the header from UserApi's current user. A logged-in user gets their nickname, avatar
     * and the edit icon; a logged-out user gets a login prompt and the default avatar. The footer
     * text switches between logout and login to match.
     */
    final synchronized void refreshUserView() {
        UserInfo user = UserApi.getCurrentUser();
        if (user != null) {
            nicknameText.setText(user.nickname);
            loadAvatar(user);
            amendNameIcon.setVisibility(View.VISIBLE);
        } else {
            nicknameText.setText("立即登录");
            userPhoto.setImageResource(defaultAvatar);
            amendNameIcon.setVisibility(View.GONE);
        }
        logoutText.setText(user == null ? "登录" : "退出登录");
    }


    /**
     * Rebuilds every group from scratch on each call, so login state, unread counts and the
     * environment label stay current. The groups are, in order: posts, favorites, messages, about
     * with feedback, and update. An unread hint appears only for a logged-in user with a count
     * above zero; for example, a cached comment count of 3 gives the hint 3 followed by the unread
     * suffix.
     */
    final void buildMenu() {
        UserInfo user = UserApi.getCurrentUser();
        refreshUserView();
        menuGroups.clear();

        MenuGroup postGroup = new MenuGroup();
        postGroup.padding = itemPadding;
        MenuItem postItem = new MenuItem(R.id.usercenter_post, "我的发布", postGroup);
        postItem.icon = R.drawable.me_release;
        postGroup.addItem(postItem);
        menuGroups.add(postGroup);

        MenuGroup collectGroup = new MenuGroup();
        collectGroup.padding = itemPadding;
        MenuItem collectItem = new MenuItem(R.id.usercenter_collect, "我的收藏", collectGroup);
        collectItem.icon = R.drawable.me_collection_icon;
        collectGroup.addItem(collectItem);
        menuGroups.add(collectGroup);

        MenuGroup messageGroup = new MenuGroup();
        messageGroup.padding = itemPadding;
        MenuItem commentItem = new MenuItem(R.id.usercenter_comment, "回复我的", messageGroup);
        commentItem.icon = R.drawable.me_comment_icon;
        int unreadCommentCount = UserApi.getCommentCount();
        if (user != null && unreadCommentCount > 0) {
            commentItem.hint = unreadCommentCount + "条未读";
        }
        messageGroup.addItem(commentItem);
        MenuItem msgItem = new MenuItem(R.id.usercenter_msgs, R.string.user_msg, messageGroup);
        msgItem.icon = R.drawable.me_message_icon;
        int unreadMsgCount = UserApi.getMsgCount();
        if (user != null && unreadMsgCount > 0) {
            msgItem.hint = unreadMsgCount + "条未读";
        }
        messageGroup.addItem(msgItem);
        menuGroups.add(messageGroup);

        MenuGroup aboutGroup = new MenuGroup();
        aboutGroup.padding = itemPadding;
        MenuItem aboutItem = new MenuItem(R.id.usercenter_about_us, "关于我们", aboutGroup);
        aboutItem.icon = R.drawable.me_about_icon;
        aboutGroup.addItem(aboutItem);
        MenuItem feedbackItem = new MenuItem(R.id.usercenter_feedback, "意见反馈", aboutGroup);
        feedbackItem.icon = R.drawable.me_opinion_icon;
        aboutGroup.addItem(feedbackItem);
        menuGroups.add(aboutGroup);

        MenuGroup updateGroup = new MenuGroup();
        updateGroup.padding = itemPadding;
        MenuItem updateItem = new MenuItem(R.id.usercenter_check_update, "版本更新", updateGroup);
        updateItem.icon = R.drawable.me_update_icon;
        updateItem.hint = "v" + AppContext.appVersion;
        updateGroup.addItem(updateItem);
        // The environment switch exists only when debugging is enabled. It joins the update group
        // and is labeled with the environment UserApi reports.
        if (AppConfig.debugEnabled) {
            MenuItem debugServer = new MenuItem(R.id.usercenter_switch, "环境切换", updateGroup);
            debugServer.icon = R.drawable.me_update_icon;
            debugServer.hint = UserApi.isProductionEnvironment() ? "正式环境" : "测试环境";
            updateGroup.addItem(debugServer);
        }
        menuGroups.add(updateGroup);

        menuAdapter.setGroups(menuGroups);
    }

    @Override
    public void onResume() {
        // Runs on every return to this screen, so a login or a changed nickname made elsewhere
        // shows here. The count loads skip themselves while already running or when the user is
        // logged out.
        super.onResume();
        buildMenu();
        fetchUserDetail();
        loadCommentCount();
        loadMsgCount();
    }

    @Override
    public void onClick(View v) {
        // The current user is read once per tap. When it is null, gated items open LoginFrag with
        // a target naming the screen to reach after login, while header taps pass no target.
        UserInfo user = UserApi.getCurrentUser();
        switch (v.getId()) {
            case R.id.usercenter_about_us:
                WebViewParams p = new WebViewParams();
                p.url = ApiUrls.getAboutUrlWithVersion();
                p.title = getString(R.string.about_title);
                WebViewFrag.launch(context, p);
                break;
            case R.id.usercenter_check_update:
                checkForUpdate();
                break;
            case R.id.usercenter_switch: //切换环境
                EnvirmentFrag.start(context);
                break;
            case R.id.usercenter_collect: //我的收藏
                if (user == null) {
                    LoginFrag.start(context, LoginFrag.LoginTarget.COLLECT);
                } else {
                    CollectsFrag.start(context);
                }
                break;
            case R.id.usercenter_post: //我的发布
                if (user == null) {
                    LoginFrag.start(context, LoginFrag.LoginTarget.POST_LIST);
                } else {
                    WebViewParams p1 = new WebViewParams();
                    p1.url = ApiUrls.myPostUrl;
                    p1.title = "我的发布";
                    WebViewFrag.launch(context, p1);
                }
                break;
            case R.id.usercenter_feedback: //反馈
                if (user == null) {
                    LoginFrag.start(context, LoginFrag.LoginTarget.Feedback);
                } else {
                    FeedbackFrag.start(context);
                }
                break;
            case R.id.usercenter_comment: //回复我的
                if (user == null) {
                    LoginFrag.start(context, LoginFrag.LoginTarget.USER_COMMENT);
                } else {
                    UserCommentFrag.start(context);
                }
                break;
            case R.id.usercenter_msgs:
                if (user == null) {
                    LoginFrag.start(context, LoginFrag.LoginTarget.USER_MSG);
                } else {
                    WebViewParams p2 = new WebViewParams();
                    p2.url = ApiUrls.getMessagesUrl();
                    p2.title = getString(R.string.user_msg);
                    WebViewFrag.launch(context, p2);
                }
                break;
            case R.id.nicknameBar:
            case R.id.user_nickname:
            case R.id.amend_name:
                if (user == null) {
                    LoginFrag.start(context, null);
                } else {
                    NickNameFrag.start(context);
                }
                break;
            // The crop screen's result comes back to onActivityResult under PHOTO_REQUEST_CODE. A
            // failure to start it is only printed.
            case R.id.user_photo:
                if (user == null) {
                    LoginFrag.start(context, null);
                } else {
                    try {
                        Intent intent = new Intent(context, PhotoClipActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivityForResult(intent, PHOTO_REQUEST_CODE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * isUpdating is set before the check, so repeat taps are ignored while it stays set. Offline,
     * only a toast is shown and the flag is left unset.
     */
    private void checkForUpdate() {
        if (NetworkUtils.isConnected(context)) {
            if (!isUpdating) {
                isUpdating = true;
                LoadingDialog dialog = LoadingDialog.show(context, "版本检测中...");
                UpdateManager.checkUpdate(new UpdateCheckCallback(this, dialog));
            }
        } else {
            ToastUtils.show(R.string.net_noconnection);
        }
    }

    @Override
    public void onDestroy() {
        // Each request field stays null until its request has been started, and offline or
        // logged-out paths never start some of them, hence the null checks.
        super.onDestroy();
        if (receiver != null) {
            receiver.unregister(context);
        }
        if (userDetailRequest != null) {
            userDetailRequest.cancel();
        }
        if (userInfoRequest != null) {
            userInfoRequest.cancel();
        }
        if (logoutRequest != null) {
            logoutRequest.cancel();
        }
        if (commentCountRequest != null) {
            commentCountRequest.cancel();
        }
        if (msgCountRequest != null) {
            msgCountRequest.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with extras is handled. A non-empty path is stored on the current user
        // as localAvatar, so loadAvatar can fall back to it while there is no server avatar. The
        // path is then shown at once and uploaded.
        if (requestCode == PHOTO_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getExtras() != null) {
                    String photoPath = data.getStringExtra("photoPath");
                    Logger.log("photoPath=" + photoPath);
                    if (!TextUtils.isEmpty(photoPath)) {
                        UserInfo user = UserApi.getCurrentUser();
                        user.localAvatar = photoPath;
                    }
                    showPhoto(photoPath);
                    uploadAvatar(photoPath);
                }
            }
        }
    }

    /**
     * Loads a local file into the avatar view through the image loader by wrapping the path in the
     * file scheme. An empty path leaves the view unchanged.
     */
    public void showPhoto(String photoPath) {
        if (!TextUtils.isEmpty(photoPath)) {
            ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(photoPath), userPhoto, imageOptions);
        }
    }

    /**
     * Sends the file under the key file and the current token under the key token, using
     * FetchUrlTask. uploadDialog is a field rather than a local so that code outside this method
     * can reach it. Offline, only a toast is shown.
     */
    private void uploadAvatar(String path) {
        if (NetworkUtils.isConnected(context)) {
            uploadDialog = LoadingDialog.show(context, "头像上传中");
            Map<String, String> requestParams = new HashMap<>();
            requestParams.put("token", UserApi.getCurrentToken());
            Map<String, File> filesMap = new HashMap<>();
            filesMap.put("file", new File(path));
            new FetchUrlTask(this, requestParams, filesMap).execute();
        } else {
            ToastUtils.show(R.string.net_noconnection);
        }
    }

    /**
     * Sends the given profile with UserInfoCallback handling the result. Offline it does nothing
     * and shows no toast.
     */
    void updateProfile(UserInfo user) {
        if (NetworkUtils.isConnected(context)) {
            userInfoRequest = UserApi.updateProfile(user, new UserInfoCallback(this));
        }
    }

    final void fetchUserDetail() {
        // Skipped while userInfoLoading is set, and runs only when the stored token is non-empty.
        if (!userInfoLoading && NetworkUtils.isConnected(context)) {
            String tokenString = UserApi.getCurrentToken();
            if (!TextUtils.isEmpty(tokenString)) {
                userDetailRequest = UserApi.fetchUserProfile(tokenString, new RefreshInfoCallback(this));
            }
        }
    }

    /**
     * Prefers the server avatar, which ImageUtils turns into a full image URL. Without one it
     * shows the locally picked file if there is one, and the default image otherwise.
     */
    private void loadAvatar(UserInfo user) {
        String url = user.avatar;
        if (!TextUtils.isEmpty(url)) {
            String comUrl = ImageUtils.toImageUrl(url);
            ImageLoader.getInstance().displayImage(comUrl, userPhoto, imageOptions, null);
        } else {
            if (!TextUtils.isEmpty(user.localAvatar)) {
                showPhoto(user.localAvatar);
            } else {
                userPhoto.setImageResource(defaultAvatar);
            }
        }
    }

    /**
     * Runs only online with a logged-in user. msgCountLoading is set before the request, so
     * repeated resume and visibility calls do not issue it again.
     */
    private void loadMsgCount() {
        if (NetworkUtils.isConnected(context) && UserApi.getCurrentUser() != null) {
            if (!msgCountLoading) {
                msgCountLoading = true;
                msgCountRequest = UserApi.fetchUnreadCount(new MsgCountCallback(this));
            }
        }
    }

    /**
     * Same once-only rule as loadMsgCount, keyed on commentCountLoading.
     */
    private void loadCommentCount() {
        if (NetworkUtils.isConnected(context) && UserApi.getCurrentUser() != null) {
            if (!commentCountLoading) {
                commentCountLoading = true;
                commentCountRequest = BeautyApi.getCommentCount(new CommentCountCallback(this));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_frag;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible reruns only the count loads, not buildMenu or the profile fetch.
        if (isVisibleToUser) {
            loadCommentCount();
            loadMsgCount();
        }
    }
}
