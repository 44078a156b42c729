/*
 * A share bar that a host layout embeds. initView inflates the bar and wires the background and
 * four platform buttons to onClick, while a FloatingBarAnimator drives showing and hiding. A
 * platform tap first checks the network and clears the ShareHelper singleton. It then lets the
 * host's ShareCallback fill in title, text, link and image, and asks ShareHelper to send, with
 * this component turning the result into a toast. authorize runs a separate authorization through
 * UMShareAPI, and its success, via ShareAuthListener, starts the same share path. The host must
 * call setCallback before any share, pass onActivityResult through handleActivityResult, and call
 * release when done.
 */
package com.calnovex.beauty.common.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.android.util.device.NetworkUtils;
import com.android.util.storage.ToastUtils;
import com.calnovex.beauty.R;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享组件
 */
public class ShareComponent extends RelativeLayout implements View.OnClickListener, UMShareListener {

    /**
     * Fetched once in initView from the component's context, then used for client install checks,
     * authorization and forwarding activity results.
     */
    UMShareAPI shareApi;

    private View floatingBar;
    /**
     * Owns the show and hide animations; its end callback, not show or hide, settles the final
     * visibility of the bar and of this component.
     */
    private FloatingBarAnimator animator;
    private ShareCallback callback;

    /**
     * Records the last platform a share was attempted for; it is set only after the network check
     * passes.
     */
    private SHARE_MEDIA shareMedia;

    public ShareComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    public ShareComponent(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public ShareComponent(Context context) {
        super(context);

        initView();
    }

    /**
     * Called from every constructor, so the inflated children, floatingBar and animator exist
     * before any public method runs. Inflating with this as the root attaches the layout directly
     * inside the component.
     */
    public void initView() {
        shareApi = UMShareAPI.get(getContext());

        View v = LayoutInflater.from(getContext()).inflate(R.layout.common_sharebar, this);
        animator = new FloatingBarAnimator(v);
        floatingBar = v.findViewById(R.id.share_floatingbar);

        v.findViewById(R.id.floatingBar_bg).setOnClickListener(this);
        v.findViewById(R.id.share_weixin).setOnClickListener(this);
        v.findViewById(R.id.share_weixin_friend).setOnClickListener(this);
        v.findViewById(R.id.share_qqspace).setOnClickListener(this);
        v.findViewById(R.id.share_sina).setOnClickListener(this);
    }

    /**
     * Maps each view id to one SHARE_MEDIA constant; a tap on the background only closes the bar,
     * and any other id does nothing.
     */
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.floatingBar_bg) {
            hide();
        } else if (id == R.id.share_weixin) {
            share(SHARE_MEDIA.WEIXIN, true);
        } else if (id == R.id.share_weixin_friend) {
            share(SHARE_MEDIA.WEIXIN_CIRCLE, true);
        } else if (id == R.id.share_qqspace) {
            share(SHARE_MEDIA.QZONE, true);
        } else if (id == R.id.share_sina) {
            share(SHARE_MEDIA.SINA, true);
        }
    }

    /**
     * Package-private so ShareAuthListener can re-enter it after a successful authorization.
     * Without a connection it only shows a toast and leaves shareMedia and the helper's fields
     * untouched. The context must be an Activity, since it is cast for ShareHelper.share.
     */
    void share(SHARE_MEDIA platform, boolean authorize) {
        if (!NetworkUtils.isConnected(getContext())) {
            ToastUtils.show(R.string.net_noconnection);
            return;
        }

        shareMedia = platform;

        // Order matters: the helper is reset and refilled by the callback before ShareHelper.share
        // reads its fields.
        prepareShare(platform, authorize);
        ShareHelper.getInstance(getContext()).share((Activity) getContext(), platform, this);
    }

    /**
     * reset drops any title, text, link and image left from an earlier share, so the callback
     * starts from empty fields. callback is dereferenced without a check, so setCallback must
     * already have been called.
     */
    private void prepareShare(SHARE_MEDIA platform, boolean authorize) {
        ShareHelper shareHelper = ShareHelper.getInstance(getContext());
        shareHelper.reset();
        callback.prepare(platform, shareHelper);
    }

    public void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    /**
     * Recycles the helper's bitmap and discards the singleton, so the next getInstance anywhere
     * builds a fresh ShareHelper; a bitmap handed to the helper must not be used afterwards.
     */
    public void release() {
        ShareHelper.getInstance(getContext()).release();
    }

    /**
     * Both views are made visible before animating so the animation can be drawn; if an animation
     * is already running the animator ignores the call and the views simply stay visible.
     */
    public void show() {
        setVisibility(View.VISIBLE);
        floatingBar.setVisibility(View.VISIBLE);
        animator.showWithSlide();
    }

    /**
     * Starts the hide animation only while both views are visible; they become GONE later in
     * onAnimationEnd, not here.
     */
    public void hide() {
        if (isShowing()) {
            animator.hideWithSlide();
        }
    }

    /**
     * Marks the bar as shown, so when this animation ends the bar and the component are set
     * VISIBLE.
     */
    public void showBackground() {
        animator.fadeOutBackground();
    }

    /**
     * This sets the animator's shown flag to false, so when the animation ends the whole
     * component, not just the background, becomes GONE.
     */
    public void hideBackground() {
        animator.fadeInBackground();
    }

    /**
     * Each of these setters applies a View visibility constant to one platform button; a GONE or
     * INVISIBLE button cannot trigger onClick.
     */
    public void setWeixinVisibility(int visibility) {
        findViewById(R.id.share_weixin).setVisibility(visibility);
    }

    public void setWeixinFriendVisibility(int visibility) {
        findViewById(R.id.share_weixin_friend).setVisibility(visibility);
    }

    public void setQzoneVisibility(int visibility) {
        findViewById(R.id.share_qqspace).setVisibility(visibility);
    }

    public void setSinaVisibility(int visibility) {
        findViewById(R.id.share_sina).setVisibility(visibility);
    }

    /**
     * True only when both the component and the inner bar are VISIBLE; after a hide animation ends
     * both are GONE.
     */
    public boolean isShowing() {
        return getVisibility() == View.VISIBLE && floatingBar.getVisibility() == View.VISIBLE;
    }

    /**
     * A missing WeChat client gets a toast. QQ and QZONE both require the QQ client, checked with
     * SHARE_MEDIA.QQ, and when it is missing the call returns silently. On success
     * ShareAuthListener calls share(platform, true), which needs the ShareCallback set.
     */
    public void authorize(Activity activity, SHARE_MEDIA platform) {
        // 如果是微信登录但是没有安装微信客户端
        if ((platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) && !WeChatChecker.isWeChatInstalled()) {
            ToastUtils.show("请先安装微信客户端");
            return;
        }
        // 如果是QQ登录但是没有安装QQ客户端
        else if ((platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) && !shareApi.isInstall(activity, SHARE_MEDIA.QQ)) {
            return;
        }

        ShareAuthListener listener = new ShareAuthListener(this);
        shareApi.doOauthVerify(activity, platform, listener);
    }

    /**
     * The host Activity must pass its onActivityResult arguments here so UMShareAPI can finish
     * flows that return through an activity result.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reached through ShareHelper's ShareResultHandler, which posts to the main looper, so these
     * toasts run on the UI thread.
     */
    public void onResult(SHARE_MEDIA platform) {
        ToastUtils.show("分享成功啦");
    }

    public void onError(SHARE_MEDIA platform, Throwable err) {
        ToastUtils.show("分享失败啦");
    }

    public void onCancel(SHARE_MEDIA platform) {
        ToastUtils.show("分享取消了");
    }


    /**
     * animating, set in onAnimationStart and cleared in onAnimationEnd, makes the four start
     * methods ignore calls while an animation runs. shown holds the target state that is applied
     * when an animation ends.
     */
    private class FloatingBarAnimator implements Animation.AnimationListener {

        /**
         * All four loaded animations are forced to this 300 ms length, whatever the resource
         * defines.
         */
        private long duration = 300L;
        private View content;
        private View background;
        private Animation slideInAnimation;
        private Animation slideOutAnimation;
        private Animation fadeOutAnimation;
        private Animation fadeInAnimation;

        private boolean animating;
        private boolean shown;

        public FloatingBarAnimator(View parent) {
            background = parent.findViewById(R.id.floatingBar_bg);
            content = parent.findViewById(R.id.floatingBar_content);
            background.setOnClickListener(ShareComponent.this);

            Context ctx = parent.getContext();
            slideInAnimation = AnimationUtils.loadAnimation(ctx, R.anim.anim_bottom_in);
            slideOutAnimation = AnimationUtils.loadAnimation(ctx, R.anim.anim_bottom_out);
            fadeOutAnimation = AnimationUtils.loadAnimation(ctx, R.anim.anim_fade_out);
            fadeInAnimation = AnimationUtils.loadAnimation(ctx, R.anim.anim_fade_in);

            slideInAnimation.setDuration(duration);
            slideInAnimation.setAnimationListener(this);
            slideOutAnimation.setDuration(duration);
            slideOutAnimation.setAnimationListener(this);

            fadeOutAnimation.setDuration(duration);
            fadeOutAnimation.setAnimationListener(this);
            fadeInAnimation.setDuration(duration);
            fadeInAnimation.setAnimationListener(this);
        }

        public void fadeOutBackground() {
            if (animating) {
                return;
            }

            shown = true;
            background.startAnimation(fadeOutAnimation);
        }

        public void fadeInBackground() {
            if (animating) {
                return;
            }

            shown = false;
            background.startAnimation(fadeInAnimation);
        }

        public void showWithSlide() {
            if (animating) {
                return;
            }

            shown = true;
            // Background and content start together, and each one's end calls onAnimationEnd, so
            // the visibility update runs twice with the same shown value.
            background.startAnimation(fadeOutAnimation);
            content.startAnimation(slideInAnimation);
        }

        public void hideWithSlide() {
            if (animating) {
                return;
            }

            shown = false;
            background.startAnimation(fadeInAnimation);
            content.startAnimation(slideOutAnimation);
        }

        @Override
        public void onAnimationStart(Animation animation) {
            animating = true;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Applies shown to both the inner bar and this component. With shown false, as after
            // hideWithSlide or fadeInBackground, both become GONE and isShowing turns false.
            animating = false;
            if (shown) {
                floatingBar.setVisibility(View.VISIBLE);
                setVisibility(View.VISIBLE);
            } else {
                floatingBar.setVisibility(View.GONE);
                setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

    }

}
