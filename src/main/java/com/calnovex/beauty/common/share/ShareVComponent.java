/*
 * A second share bar with the same flow as ShareComponent, but inflated from common_sharebar_v,
 * with the content animated by base_slide_right_in and base_slide_right_out. Taps on four platform
 * buttons check the network, reset the shared ShareHelper, let the host's ShareCallback fill it,
 * and send, with this component turning each result into a toast. authorize starts an
 * authorization through UMShareAPI with a ShareVAuthListener. The visibility of the bar and the
 * component is settled only when an animation ends, from the shown flag set by the last accepted
 * request.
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

public class ShareVComponent extends RelativeLayout implements View.OnClickListener, UMShareListener {
    /**
     * Fetched in initView and used for client install checks, authorization and forwarding
     * activity results.
     */
    UMShareAPI shareApi;
    private View floatingBar;
    private VFloatingBarAnimator animator;
    private ShareCallback callback;

    /**
     * Records the last platform that got past the network check in share.
     */
    private SHARE_MEDIA shareMedia;

    public ShareVComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    public ShareVComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public ShareVComponent(Context context) {
        super(context);
        this.initView();
    }

    /**
     * Runs from each constructor, so floatingBar and animator are set before show, hide or
     * isShowing dereference them without checks. Inflating with this as the root places the layout
     * inside the component.
     */
    public void initView() {
        this.shareApi = UMShareAPI.get(this.getContext());
        View v = LayoutInflater.from(this.getContext()).inflate(R.layout.common_sharebar_v, this);
        this.animator = new VFloatingBarAnimator(v);
        this.floatingBar = v.findViewById(R.id.share_floatingbar);
        v.findViewById(R.id.floatingBar_bg).setOnClickListener(this);
        v.findViewById(R.id.share_weixin).setOnClickListener(this);
        v.findViewById(R.id.share_weixin_friend).setOnClickListener(this);
        v.findViewById(R.id.share_qqspace).setOnClickListener(this);
        v.findViewById(R.id.share_sina).setOnClickListener(this);
    }

    /**
     * The background closes the bar; each platform button shares to its SHARE_MEDIA constant;
     * other ids are ignored.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.floatingBar_bg) {
            this.hide();
        } else if (id == R.id.share_weixin) {
            this.share(SHARE_MEDIA.WEIXIN, true);
        } else if (id == R.id.share_weixin_friend) {
            this.share(SHARE_MEDIA.WEIXIN_CIRCLE, true);
        } else if (id == R.id.share_qqspace) {
            this.share(SHARE_MEDIA.QZONE, true);
        } else if (id == R.id.share_sina) {
            this.share(SHARE_MEDIA.SINA, true);
        }

    }

    /**
     * Without a network connection only a toast is shown. Otherwise the helper is refilled through
     * prepareShare before ShareHelper.share reads it. The context must be an Activity, because it
     * is cast for that call. Package-private so other code in this package can trigger a share.
     */
    void share(SHARE_MEDIA platform, boolean authorize) {
        if (!NetworkUtils.isConnected(this.getContext())) {
            ToastUtils.show(R.string.net_noconnection);
        } else {
            this.shareMedia = platform;
            this.prepareShare(platform, authorize);
            ShareHelper.getInstance(this.getContext()).share((Activity) this.getContext(), platform, this);
        }
    }

    /**
     * reset clears earlier fields so the callback starts empty; callback is used without a null
     * check, so setCallback must come before the first share.
     */
    private void prepareShare(SHARE_MEDIA platform, boolean authorize) {
        ShareHelper shareHelper = ShareHelper.getInstance(this.getContext());
        shareHelper.reset();
        this.callback.prepare(platform, shareHelper);
    }

    public void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    /**
     * Releases the static ShareHelper, which recycles its bitmap and drops the instance; this also
     * affects ShareComponent, since both use the same singleton.
     */
    public void release() {
        ShareHelper.getInstance(this.getContext()).release();
    }

    /**
     * Visibility is set first so the slide can be seen; if an animation is already running the
     * animator ignores the call and the views just stay visible.
     */
    public void show() {
        this.setVisibility(View.VISIBLE);
        this.floatingBar.setVisibility(View.VISIBLE);
        this.animator.showWithSlide();
    }

    /**
     * Starts the hide only while isShowing is true; GONE is applied in onAnimationEnd.
     */
    public void hide() {
        if (this.isShowing()) {
            this.animator.hideWithSlide();
        }

    }

    public void showBackground() {
        this.animator.fadeOutBackground();
    }

    /**
     * Although only the background animates, shown becomes false, so when the animation ends the
     * whole component is set GONE.
     */
    public void hideBackground() {
        this.animator.fadeInBackground();
    }

    /**
     * These setters each apply one View visibility constant to a single platform button.
     */
    public void setWeixinVisibility(int visibility) {
        this.findViewById(R.id.share_weixin).setVisibility(visibility);
    }

    public void setWeixinFriendVisibility(int visibility) {
        this.findViewById(R.id.share_weixin_friend).setVisibility(visibility);
    }

    public void setQzoneVisibility(int visibility) {
        this.findViewById(R.id.share_qqspace).setVisibility(visibility);
    }

    public void setSinaVisibility(int visibility) {
        this.findViewById(R.id.share_sina).setVisibility(visibility);
    }

    /**
     * Both the component and the inner bar must be VISIBLE; onAnimationEnd sets the two together.
     */
    public boolean isShowing() {
        return this.getVisibility() == View.VISIBLE && this.floatingBar.getVisibility() == View.VISIBLE;
    }

    public void authorize(Activity activity, SHARE_MEDIA platform) {
        // Proceeds only when both tests hold: the platform is neither WEIXIN nor WEIXIN_CIRCLE, or
        // WeChat is installed; and the platform is neither QQ nor QZONE, or the QQ client is
        // installed. For example, QZONE without QQ fails the second test and nothing happens, with
        // no toast in either failing case.
        if ((platform != SHARE_MEDIA.WEIXIN && platform != SHARE_MEDIA.WEIXIN_CIRCLE || WeChatChecker.isWeChatInstalled()) && (platform != SHARE_MEDIA.QQ && platform != SHARE_MEDIA.QZONE || this.shareApi.isInstall(activity, SHARE_MEDIA.QQ))) {

            ShareVAuthListener listener = new ShareVAuthListener(this);
            this.shareApi.doOauthVerify(activity, platform, listener);
        }

    }

    /**
     * The host Activity must forward its onActivityResult arguments here so UMShareAPI can
     * complete flows that return through an activity result.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        this.shareApi.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called on the main thread through ShareHelper's result handler; a SINA onError without a
     * Throwable arrives here as onResult.
     */
    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtils.show("分享成功啦");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable err) {
        ToastUtils.show("分享失败啦");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtils.show("分享取消了");
    }

    /**
     * animating, set in onAnimationStart and cleared in onAnimationEnd, makes the four start
     * methods ignore calls while an animation runs; shown records the target state that is applied
     * at the end.
     */
    private class VFloatingBarAnimator implements Animation.AnimationListener {
        /**
         * Overrides the length of all four loaded animations to 300 ms.
         */
        private long duration = 300;
        private View background;
        private View content;
        private Animation slideRightInAnimation;
        private Animation slideRightOutAnimation;
        private Animation fadeOutAnimation;
        private Animation fadeInAnimation;
        private boolean animating;
        private boolean shown;

        public VFloatingBarAnimator(View parent) {
            this.background = parent.findViewById(R.id.floatingBar_bg);
            this.content = parent.findViewById(R.id.floatingBar_content);
            this.background.setOnClickListener(ShareVComponent.this);
            Context ctx = parent.getContext();
            this.slideRightInAnimation = AnimationUtils.loadAnimation(ctx, R.anim.base_slide_right_in);
            this.slideRightOutAnimation = AnimationUtils.loadAnimation(ctx, R.anim.base_slide_right_out);
            this.fadeOutAnimation = AnimationUtils.loadAnimation(ctx, R.anim.anim_fade_out);
            this.fadeInAnimation = AnimationUtils.loadAnimation(ctx, R.anim.anim_fade_in);
            this.slideRightInAnimation.setDuration(this.duration);
            this.slideRightInAnimation.setAnimationListener(this);
            this.slideRightOutAnimation.setDuration(this.duration);
            this.slideRightOutAnimation.setAnimationListener(this);
            this.fadeOutAnimation.setDuration(this.duration);
            this.fadeOutAnimation.setAnimationListener(this);
            this.fadeInAnimation.setDuration(this.duration);
            this.fadeInAnimation.setAnimationListener(this);
        }

        public void fadeOutBackground() {
            if (!this.animating) {
                this.shown = true;
                this.background.startAnimation(this.fadeOutAnimation);
            }

        }

        public void fadeInBackground() {
            if (!this.animating) {
                this.shown = false;
                this.background.startAnimation(this.fadeInAnimation);
            }

        }

        /**
         * Background and content animate together, so onAnimationEnd runs once per animation, and
         * both runs apply the same shown value.
         */
        public void showWithSlide() {
            if (!this.animating) {
                this.shown = true;
                this.background.startAnimation(this.fadeOutAnimation);
                this.content.startAnimation(this.slideRightInAnimation);
            }

        }

        public void hideWithSlide() {
            if (!this.animating) {
                this.shown = false;
                this.background.startAnimation(this.fadeInAnimation);
                this.content.startAnimation(this.slideRightOutAnimation);
            }

        }

        @Override
        public void onAnimationStart(Animation animation) {
            this.animating = true;
        }

        /**
         * With shown true the inner bar and the component both become VISIBLE, otherwise both
         * become GONE, which is exactly what isShowing checks.
         */
        @Override
        public void onAnimationEnd(Animation animation) {
            this.animating = false;
            if (this.shown) {
                ShareVComponent.this.floatingBar.setVisibility(View.VISIBLE);
                ShareVComponent.this.setVisibility(View.VISIBLE);
            } else {
                ShareVComponent.this.floatingBar.setVisibility(View.GONE);
                ShareVComponent.this.setVisibility(View.GONE);
            }

        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
