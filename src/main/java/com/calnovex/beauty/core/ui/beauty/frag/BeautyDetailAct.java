/*
 * Shows the detail page for one BeautyEntity. The page gets either the whole entity from the
 * intent or an id, which it fetches before building the page. setupLayout picks a video layout or
 * a portrait-only text layout, wires the title bar, the two share panels and the VideoBar, and
 * then adds BeautyDetailFrag into contentBar. The fragment calls back into this activity:
 * initCollectTask builds the collect helper, onShareClicked toggles a share panel, and
 * sendRefreshBroadcast announces count changes. Video split selection runs both ways: syncSplit
 * moves a playback position into the fragment, and onSplitSelected seeks the VideoBar. Lifecycle
 * callbacks are forwarded to the VideoBar, and onDestroy releases the panels and cancels pending
 * requests.
 */
package com.calnovex.beauty.core.ui.beauty.frag;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.util.device.NetworkUtils;
import com.android.util.net.task.LoadTask;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.BaseActivity;
import com.calnovex.beauty.common.share.ShareComponent;
import com.calnovex.beauty.common.share.ShareVComponent;
import com.calnovex.beauty.common.ui.BeautyLoadingBar;
import com.calnovex.beauty.common.ui.BeautyLoadingBar.LoadingStatus;
import com.calnovex.beauty.core.api2.BeautyApi;
import com.calnovex.beauty.core.entity.BeautyEntity;
import com.calnovex.beauty.core.ui.beauty.helper.CollectHelper;
import com.calnovex.beauty.core.ui.beauty.helper.VideoBar;
import com.calnovex.beauty.core.ui.beauty.helper.SplitSelectListener;
import com.calnovex.beauty.player.EventTracker;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class BeautyDetailAct extends BaseActivity implements View.OnClickListener, SplitSelectListener {
    public static final String EXTRA_ENTITY = "BeautyEntity";
    public static final String EXTRA_ENTITY_ID = "BeautyEntity_ID";
    private View backView;
    private View shareView;
    /**
     * Collect icon of whichever title bar setupLayout chose; it stays null until setupLayout runs,
     * so initCollectTask adds it only when present.
     */
    View collectView = null;
    private TextView titleView;

    /**
     * The entity currently shown. It is set from the intent, by the id fetch, or replaced in place
     * by setEntity.
     */
    BeautyEntity entity;
    private ShareComponent shareComponent;
    private BeautyDetailFrag detailFrag;
    private ShareVComponent verticalShareComponent;
    private VideoBar videoBar;
    private CollectHelper collectTask;
    private View placeholderView;
    int requestCode;
    boolean requesting;
    /**
     * Id from the intent, or -1 when the extra is absent; it is kept so a loading-bar tap can
     * retry the same fetch.
     */
    private int entityId;
    BeautyLoadingBar loadingBar;
    /**
     * The pending detail fetch, kept so onDestroy can cancel it.
     */
    private LoadTask request;

    /**
     * The entity travels as a Serializable extra. initView prefers it over an id.
     */
    public static void start(Context context, BeautyEntity entity) {
        Intent intent = new Intent(context, BeautyDetailAct.class);
        intent.putExtra(EXTRA_ENTITY, entity);
        context.startActivity(intent);
    }

    public static void startById(Context context, int entityId) {
        Intent intent = createIntent(context, entityId);
        context.startActivity(intent);
    }

    /**
     * Builds an id-only intent. initView needs an id above 0; any other id, or a missing one,
     * finishes the page at once.
     */
    public static Intent createIntent(Context context, int entityId) {
        Intent intent = new Intent(context, BeautyDetailAct.class);
        intent.putExtra(EXTRA_ENTITY_ID, entityId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.detail_act;
    }

    @Override
    public void initView(Bundle bundle) {
        // A full entity passed through start() lets the page skip the network fetch entirely.
        this.entity = (BeautyEntity) getIntent().getSerializableExtra(EXTRA_ENTITY);
        this.entityId = getIntent().getIntExtra(EXTRA_ENTITY_ID, -1);
        this.backView = findViewById(R.id.video_port_titlebar_back);
        this.backView.setOnClickListener(this);
        // Only entities with a non-empty video URL get the translucent, title-less theme; the
        // other checks below still decide the layout.
        if (this.entity != null && !TextUtils.isEmpty(this.entity.videoUrl)) {
            setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        }
        if (this.entity != null) {
            setupLayout();
        } else if (this.entityId > 0) {
            this.loadingBar = (BeautyLoadingBar) findViewById(R.id.loadingbar);
            this.loadingBar.setOnClickListener(this);
            // The loading bar exists only on this id path, and onClick uses it to retry after a
            // finished attempt.
            loadEntity(this.entityId);
        } else {
            finishPage();
        }
    }

    /**
     * Requires entity to be non-null. A missing or empty videoUrl selects the portrait title bar
     * with title, collect and share views; any other value selects the landscape video title bar,
     * which has no title view.
     */
    final void setupLayout() {
        if (TextUtils.isEmpty(this.entity.videoUrl)) {
            findViewById(R.id.video_port_titlebar).setVisibility(View.VISIBLE);
            findViewById(R.id.video_land_titlebar).setVisibility(View.GONE);
            this.titleView = (TextView) findViewById(R.id.video_port_titlebar_title);
            this.collectView = findViewById(R.id.video_port_titlebar_collect);
            this.backView = findViewById(R.id.video_port_titlebar_back);
            this.shareView = findViewById(R.id.video_port_titlebar_share);
            this.collectView.setVisibility(View.VISIBLE);
            this.shareView.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.video_port_titlebar).setVisibility(View.GONE);
            findViewById(R.id.video_land_titlebar).setVisibility(View.VISIBLE);
            this.collectView = findViewById(R.id.video_land_titlebar_collect);
            this.backView = findViewById(R.id.video_land_titlebar_back);
            this.shareView = findViewById(R.id.video_land_titlebar_share);
        }
        this.backView.setOnClickListener(this);
        this.shareView.setOnClickListener(this);
        // titleView is assigned only in the no-video branch, so video pages show no title text.
        if (this.titleView != null) {
            this.titleView.setText(this.entity.title);
        }
        // One listener serves both the bottom and the vertical share panels.
        BeautyDetailShareListener shareListener = new BeautyDetailShareListener(this);
        this.shareComponent = (ShareComponent) findViewById(R.id.sharecomponent);
        this.shareComponent.setCallback(shareListener);
        this.verticalShareComponent = (ShareVComponent) findViewById(R.id.sharecomponentv);
        this.verticalShareComponent.setCallback(shareListener);
        View videoLayout = findViewById(R.id.video_layout);
        if (TextUtils.isEmpty(this.entity.videoUrl)) {
            setNormalMode(true);
            videoLayout.setVisibility(View.GONE);
            // Locks portrait for pages with no video.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            View contentBar = findViewById(R.id.contentBar);
            RelativeLayout.LayoutParams contentBarLp = (RelativeLayout.LayoutParams) contentBar.getLayoutParams();
            // Moves the content below the title bar, because the title bar stays visible on pages
            // without video.
            contentBarLp.topMargin = getResources().getDimensionPixelSize(R.dimen.title_height);
            contentBar.setLayoutParams(contentBarLp);
        } else {
            setNormalMode(false);
            videoLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.titlebar).setVisibility(View.GONE);
            // The VideoBar is created once and reused for later entities.
            if (this.videoBar == null) {
                this.videoBar = new VideoBar(this, this.entity);
            }
            this.videoBar.playVideo(this.entity);
        }
        // The fragment receives the entity through its arguments bundle and is kept so syncSplit
        // and setEntity can reach it.
        this.detailFrag = addFragment(BeautyDetailFrag.class, R.id.contentBar, BeautyDetailFrag.createArgs(this.entity));
    }

    /**
     * Groups the title-bar collect icon and the fragment's own collect icon under one
     * CollectHelper, so both show the same state. It must run before setEntity or toggleCollect,
     * which use collectTask without a null check.
     */
    public void initCollectTask(View extraCollectView) {
        List<View> collectViews = new ArrayList();
        if (this.collectView != null) {
            collectViews.add(this.collectView);
        }
        if (extraCollectView != null) {
            collectViews.add(extraCollectView);
        }
        this.collectTask = new CollectHelper(this.entity, collectViews);
    }

    /**
     * Forwards a playback position in milliseconds, so the fragment can highlight the split chip
     * that covers it.
     */
    public void syncSplit(long milis) {
        this.detailFrag.selectSplitAtTime(milis);
    }

    @Override
    public void onSplitSelected(long milis) {
        // Called when the user picks a split. videoBar is only created for entities with a video
        // URL.
        this.videoBar.seekTo(milis);
    }

    /**
     * Switches the page to another entity without restarting the activity. Playback stops first,
     * then the layout is flipped between video and plain mode, and the fragment, collect helper
     * and listeners are updated. It requires detailFrag and collectTask to exist.
     */
    public void setEntity(BeautyEntity entity) {
        this.entity = entity;
        if (this.titleView != null) {
            this.titleView.setText(entity.title);
        }
        if (this.videoBar != null) {
            this.videoBar.stop();
        }
        View videoLayout = findViewById(R.id.video_layout);
        View titlebar = findViewById(R.id.titlebar);
        View contentBar = findViewById(R.id.contentBar);
        if (TextUtils.isEmpty(entity.videoUrl)) {
            setNormalMode(true);
            titlebar.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            RelativeLayout.LayoutParams contentBarLp = (RelativeLayout.LayoutParams) contentBar.getLayoutParams();
            // The margin is changed only when it differs from the target, which avoids a needless
            // setLayoutParams. Example: a title height of 48 px with a current margin of 0 becomes
            // 48; a margin already at 48 is left alone.
            if (contentBarLp.topMargin == 0) {
                contentBarLp.topMargin = getResources().getDimensionPixelSize(R.dimen.title_height);
                contentBar.setLayoutParams(contentBarLp);
            }
        } else {
            setNormalMode(false);
            videoLayout.setVisibility(View.VISIBLE);
            titlebar.setVisibility(View.GONE);
            RelativeLayout.LayoutParams contentBarLp = (RelativeLayout.LayoutParams) contentBar.getLayoutParams();
            // Video mode puts the content directly under the video area, so any title-bar margin
            // from a previous entity is cleared.
            if (contentBarLp.topMargin > 0) {
                contentBarLp.topMargin = 0;
                contentBar.setLayoutParams(contentBarLp);
            }
            if (this.videoBar == null) {
                this.videoBar = new VideoBar(this, entity);
            }
            // switchVideo is used instead of playVideo because the bar may already hold a previous
            // video.
            this.videoBar.switchVideo(entity);
        }
        this.detailFrag.setEntity(entity);
        this.collectTask.updateVideo(entity);
        // Runs after every in-place switch so that receivers of the list refresh action can update
        // their copy of this entity.
        sendRefreshBroadcast(entity);
    }

    /**
     * Sends the entity as a Serializable extra named refreshEntity under the list refresh action;
     * incrementCommentCount uses it too.
     */
    public void sendRefreshBroadcast(BeautyEntity entity) {
        Intent intent = new Intent();
        intent.setAction("com.calnovex.beauty.intent.action.list.refresh");
        intent.putExtra("refreshEntity", entity);
        sendBroadcast(intent);
    }

    public void onShareClicked() {
        // Landscape uses the vertical share panel; any other orientation uses the
        // bottom one. The event is tracked only when a panel opens.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (this.verticalShareComponent.isShowing()) {
                this.verticalShareComponent.hide();
            } else {
                this.verticalShareComponent.show();
                EventTracker.trackEvent("TB_0007");
            }
        } else if (this.shareComponent.isShowing()) {
            this.shareComponent.hide();
        } else {
            this.shareComponent.show();
            EventTracker.trackEvent("TB_0007");
        }
    }

    /**
     * Returns true when the back press was consumed. In landscape it is always consumed: an open
     * vertical panel is hidden, and otherwise the page is forced to portrait. In other
     * orientations, only an open bottom panel consumes it.
     */
    public boolean dismissOverlays() {
        boolean handled = true;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (this.verticalShareComponent != null && this.verticalShareComponent.isShowing()) {
                this.verticalShareComponent.hide();
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else if (this.shareComponent != null && this.shareComponent.isShowing()) {
            this.shareComponent.hide();
        } else {
            handled = false;
        }
        return handled;
    }

    public void toggleCollect(VideoBar.CollectCallback collectCallback) {
        this.collectTask.toggleCollect(collectCallback);
    }

    @Override
    public void onClick(View v) {
        // Taps on the loading bar retry only once the previous attempt has finished. The loading
        // bar is null on the entity path, so this test never matches there.
        if (v == this.loadingBar && this.loadingBar.isFinished()) {
            loadEntity(this.entityId);
        } else if (v == this.backView) {
            finishPage();
        } else if (v == this.shareView) {
            onShareClicked();
        }
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (!dismissOverlays()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        // The video bar resumes here, pauses in onPause, samples the network in onStop and is
        // released in onDestroy.
        super.onResume();
        if (this.videoBar != null) {
            this.videoBar.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.videoBar != null) {
            this.videoBar.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (this.videoBar != null) {
            this.videoBar.onStop();
        }
        // Leaving the page discards any half-typed input in the fragment's input box and drops its
        // focus.
        EditText editText = (EditText) findViewById(R.id.input_box);
        editText.setText("");
        editText.clearFocus();
    }

    @Override
    protected void onDestroy() {
        // Each member is null-checked because the id path can be destroyed before setupLayout ever
        // built them.
        super.onDestroy();
        if (this.shareComponent != null) {
            this.shareComponent.release();
        }
        if (this.verticalShareComponent != null) {
            this.verticalShareComponent.release();
        }
        if (this.videoBar != null) {
            this.videoBar.release();
        }
        if (this.collectTask != null) {
            this.collectTask.cancelRequests();
        }
        if (this.request != null) {
            this.request.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng share SDK so that share flows started from this
        // page can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only video pages react to rotation. Landscape hides the bottom bar and the bottom share
        // panel, and portrait shows the bar and hides the vertical panel. The orientation is read
        // from the current resources, not from newConfig.
        if (this.videoBar != null) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                findViewById(R.id.bottombar).setVisibility(View.GONE);
                if (this.shareComponent != null && this.shareComponent.isShowing()) {
                    this.shareComponent.hide();
                }
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                findViewById(R.id.bottombar).setVisibility(View.VISIBLE);
                if (this.verticalShareComponent != null && this.verticalShareComponent.isShowing()) {
                    this.verticalShareComponent.hide();
                }
            }
            // The bars are adjusted first, then the VideoBar gets the new configuration, and the
            // framework callback runs last.
            this.videoBar.onConfigChanged(newConfig);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Offline, the bar only shows the no-connection state and no request is made. Online, the
     * returned task is kept for cancelling in onDestroy.
     */
    private void loadEntity(int entityId) {
        if (!this.requesting) {
            if (!NetworkUtils.isConnected(this)) {
                this.loadingBar.setLoadingStatus(LoadingStatus.NOCONNECTION);
            } else {
                this.loadingBar.setLoadingStatus(LoadingStatus.START);
                this.request = BeautyApi.getInfoDetail(entityId, new BeautyDetailLoadCallback(this));
            }
        }
    }

    /**
     * Uses the input box's window token, so the keyboard for this page's window is dismissed.
     */
    public void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(findViewById(R.id.input_box).getWindowToken(), 0);
    }
}
