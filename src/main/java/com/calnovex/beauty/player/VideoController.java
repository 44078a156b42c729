/*
 * Drives a video view inside a host activity and keeps its on-screen controls in step with
 * playback. play and startPlayback load a URL, possibly after a mobile-network prompt. playState
 * is held here and also changed by the listener and handler classes in this package, and it
 * decides what the play and replay buttons do. A java.util.Timer from startProgressTimer has
 * ProgressHandler refresh time, seek bar and loading views each second, while VideoTouchListener
 * turns horizontal swipes into rewind and fastForward. onStart, onPause, showControls,
 * onConfigurationChanged and release carry the state across the host's lifecycle.
 */
package com.calnovex.beauty.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.util.AppContext;
import com.android.util.device.DensityUtils;
import com.android.util.device.NetworkUtils;
import com.android.util.storage.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.image.ImageLoaders;
import com.calnovex.beauty.common.ui.MessageDialog;
import com.calnovex.beauty.core.entity.BeautyEntity;
import com.calnovex.beauty.core.ui.beauty.frag.BeautyDetailAct;
import com.calnovex.beauty.core.ui.beauty.helper.VideoBar;
import com.calnovex.beauty.core.ui.beauty.helper.video.FullScreenVideoView;
import com.calnovex.beauty.core.ui.beauty.helper.video.ScreenBrightness;
import com.calnovex.beauty.core.ui.beauty.helper.video.VideoScreenUtils;

import common.widget.dialog.PopupDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimeZone;

/**
 * Video playback controller bound to a host activity.
 */
public class VideoController implements View.OnClickListener {

    /**
     * Supplies the host activity and the bar shown when playback completes in landscape.
     */
    private VideoBar videoBar;
    /**
     * Values of playState; onClick and onCompletion branch on them, and ProgressHandler sets
     * STATE_PLAYING on each tick while the video plays.
     */
    static final int STATE_IDLE = 1;
    static final int STATE_PREPARING = 2;
    static final int STATE_PLAYING = 3;
    static final int STATE_PAUSED = 4;
    static final int STATE_COMPLETED = 5;
    static final int STATE_ERROR = 6;

    /**
     * Delay in ms before the bars hide themselves after showBars or after a seek-bar drag ends.
     */
    static final int HIDE_DELAY_MS = 5000;

    /**
     * These views are package-visible, so the listener and handler classes here update them
     * directly.
     */
    FullScreenVideoView videoView;
    TextView playTimeText;
    TextView totalTimeText;
    ImageView playButton;
    SeekBar seekBar;
    View bottomLayout;
    View topBar;
    private TextView titleText;
    /**
     * Formats a millisecond offset through a Date, so only the minute and second fields are shown.
     * Set to UTC in the constructor, so the offset is not shifted by the device's time zone.
     */
    private DateFormat timeFormat = new SimpleDateFormat("mm:ss");

    ImageView coverView;
    private DisplayImageOptions coverOptions;
    private int coverPlaceholderRes = R.drawable.inno_img_def;

    View replayView;
    View loadingView;
    private TextView loadingText;
    private ImageView switchButton;
    private AudioManager audioManager;
    private com.calnovex.beauty.core.ui.beauty.helper.video.VolumeToastHelper volumeOverlay;
    private int originalBrightness = -1;

    /** 是否在onShow时,显示loadingView */
    private boolean resumeOnShow;
    /** 是否为固定控制条 */
    private boolean controlsPinned;
    /** 封面图是否自动隐藏 */
    boolean coverAutoHide = true;

    /** 状态:空闲状态/开始准备播放/正在播放/暂停/播放完毕 */
    int playState = STATE_IDLE;
    /** 当前播放位置(用于恢复播放位置) */
    int pendingResumeSeek = -1;

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarListener(this);

    /** 用户暂停 */
    private boolean userPaused;

    int portraitBarWidth = 0;

    /**
     * Read from R.dimen.videobar the first time the portrait layout is applied; 0 means not loaded
     * yet.
     */
    int portraitBarHeight = 0; //竖屏控制条的高度

    /** 上一次触摸的坐标点 */
    float touchDownX;
    float touchDownY;
    /**
     * Integer copies of the ACTION_DOWN point. Unlike touchDownX/Y, they are not moved by each
     * ACTION_MOVE, so ACTION_UP can measure the total travel to decide whether it was a tap.
     */
    int touchDownXPx;
    int touchDownYPx;
    private Toast seekToast;

    /**
     * Divisor for swipe seeking: a swipe across the full screenWidth moves by the whole duration.
     * onConfigurationChanged reassigns it.
     */
    float screenWidth;
    private float screenHeight;
    /**
     * An 18 dp threshold in px that separates taps from swipes and picks the swipe axis.
     */
    int touchSlop;

    int startPosition;
    /**
     * 点击事件是否有效
     */
    boolean tapValid = true;

    private int horizontalPaddingPx;

    //隐藏视频信息条
    Runnable hideBarsRunnable = new HideBarsTask(this);
    //进度Runnable
    Runnable progressRunnable =new SeekRetryTask(this);

    //记录上一次更新播放时间的大小
    int lastProgressPosition = -1;
    int lastProgressPercent = -1;
    /**
     * Counts moving ticks in ProgressHandler, which reports when it is 1; play, showControls and
     * checkBuffering reset it.
     */
    int progressTicks = 0;

    /**
     * Replaced on each startProgressTimer, because a cancelled Timer cannot be scheduled again.
     */
    private Timer progressTimer;

    /** 视频播放地址 */
    private String videoUrl;
    /** 记录最后一次汇报的播放位置 */
    private long lastReportedPosition;

    /** 设置期望的播放位置。允许-1表示无需处理  */
    private int pendingSeekMs = -1;

    /**
     * Built during field initialisation, so it handles messages on the thread that constructed the
     * controller; ProgressTimerTask posts to it from the Timer thread.
     */
    @SuppressLint("HandlerLeak")
    Handler uiHandler = new ProgressHandler(this);

    /**
     * All views are looked up in videoBar.activity, so its content view with these ids must
     * already be set before construction.
     */
    public VideoController(VideoBar videoBar) {
        this.videoBar = videoBar;
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Activity activity = videoBar.activity;
        volumeOverlay = new com.calnovex.beauty.core.ui.beauty.helper.video.VolumeToastHelper(activity);

        videoView = (FullScreenVideoView) activity.findViewById(R.id.videoview);
        playTimeText = (TextView) activity.findViewById(R.id.play_time);
        totalTimeText = (TextView) activity.findViewById(R.id.total_time);
        playButton = (ImageView) activity.findViewById(R.id.play_btn);
        seekBar = (SeekBar) activity.findViewById(R.id.seekbar);
        bottomLayout = activity.findViewById(R.id.bottom_layout);
        topBar = activity.findViewById(R.id.detail_video_topbar);
        titleText = (TextView) activity.findViewById(R.id.detail_video_title);
        coverView = (ImageView) activity.findViewById(R.id.video_coverView);
        coverOptions = ImageLoaders.createDisplayOptions(coverPlaceholderRes);

        replayView = activity.findViewById(R.id.replay);
        replayView.setClickable(true);
        activity.findViewById(R.id.btn_replay).setOnClickListener(this);
        loadingView = activity.findViewById(R.id.video_loading);
        loadingText = (TextView) activity.findViewById(R.id.loading_txt);
        switchButton = (ImageView) activity.findViewById(R.id.video_switch);
        activity.findViewById(R.id.video_switch_bar).setOnClickListener(this);
        switchButton.setOnClickListener(this);

        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

        screenWidth = com.calnovex.beauty.core.ui.beauty.helper.video.VideoScreenUtils.getScreenWidth(activity);
        screenHeight = VideoScreenUtils.getScreenHeight(activity);
        touchSlop = DensityUtils.dpToPx(activity, 18.0F);

        originalBrightness = ScreenBrightness.getBrightness(activity);

        playButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(seekBarListener);

        horizontalPaddingPx = DensityUtils.dpToPx(AppContext.getContext(), 30.0F);
    }

    /**
     * Restores the view when the host is shown again. If there is anything to resume, cover and
     * loading go up. When onStart found Wi-Fi (controlsPinned), they stay and coverAutoHide is
     * cleared; otherwise both are hidden and playback resumes if onPause interrupted it.
     * controlsPinned is cleared at the end, so it affects only the first call after onStart.
     */
    public void showControls() {

        coverAutoHide = true;

        if (resumeOnShow || playState == STATE_PAUSED || playState == STATE_PLAYING || pendingResumeSeek > 0) {
            coverView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            // A saved position means a re-seek is due; resetting progressTicks makes
            // ProgressHandler wait for moving ticks before it reports again.
            if (pendingResumeSeek != -1) {
                progressTicks = 0;
            }

            if (controlsPinned) {
                coverAutoHide = false;
                if (pendingResumeSeek != -1) {
                    progressTicks = 0;
                }
            } else {
                coverView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);

                if (resumeOnShow) {
                    resume();

                    if (videoView.isPlaying() && videoView.getCurrentPosition() > 0) {
                        loadingView.setVisibility(View.GONE);
                    }
                }
            }
        }

        controlsPinned = false;
    }

    /**
     * Pauses a running video and keeps its position in pendingResumeSeek, so showControls can
     * resume it.
     */
    public void onPause() {
        if (originalBrightness != -1) {
        }

        boolean isPlaying;
        resumeOnShow = false;
        // pause() marks the pause as the user's; the earlier userPaused value is saved here and
        // restored below, so a lifecycle pause is not recorded as a user pause.
        boolean isPaused = userPaused;
        if ((isPlaying = videoView.isPlaying())) {
            resumeOnShow = true;
            pendingResumeSeek = videoView.getCurrentPosition();
            pause();
        }

        userPaused = isPaused;
        cancelProgressTimer();
        // playState is then rewritten: PLAYING when the video was running, so showControls resumes
        // it, or PAUSED when the user had paused; otherwise it is left as it was.
        if (isPlaying) {
            playState = STATE_PLAYING;
        } else if (isPaused) {
            playState = STATE_PAUSED;
        }
    }

    public void onStart() {
        // The next showControls consumes this Wi-Fi flag; the bottom bar is hidden at once,
        // without animation.
        controlsPinned = NetworkUtils.isWifiConnected(AppContext.getContext());

        if (bottomLayout.getVisibility() == View.VISIBLE) {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stops and suspends the player and drops every pending message and Runnable on uiHandler,
     * including a queued hide of the bars. Stop and suspend sit in separate try blocks, so a
     * failure in one does not skip the other.
     */
    public void release() {
        userPaused = false;
        cancelProgressTimer();
        try {
            final MediaPlayer player = videoView.getMediaPlayer();
            if (player != null) {
                player.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            videoView.suspend();
        } catch (Exception e) {
            e.printStackTrace();
        }

        cancelProgressTimer();

        uiHandler.removeMessages(0);
        uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Stops the periodic refresh; the field keeps the cancelled Timer until startProgressTimer
     * replaces it.
     */
    private void cancelProgressTimer() {
        try {
            if (progressTimer != null) {
                progressTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules ProgressTimerTask now and every 1000 ms after, cancelling the previous timer first
     * so its ticks stop.
     */
    final void startProgressTimer() {
        cancelProgressTimer();
        progressTimer = new Timer();
        progressTimer.schedule(new ProgressTimerTask(this), 0, 1000);
    }

    private void setFullscreenIcon(boolean isFullscreen) {
        if (isFullscreen) {
            switchButton.setImageResource(R.drawable.video_player_portical);
        } else {
            switchButton.setImageResource(R.drawable.video_player_landscape);
        }
    }

    /**
     * 播放
     * @param videoItem
     */
    public void play(BeautyEntity videoItem) {

        // Clears any earlier seek request and stops a running video before showing the new item's
        // cover and title.
        resetSeek();
        try {
            if (videoView != null && videoView.isPlaying()) {
                videoView.stopPlayback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        progressTicks = 0;
        userPaused = false;
        playState = STATE_IDLE;

        coverView.setVisibility(View.VISIBLE);
        String imageUrl = ImageUtils.toImageUrl(videoItem.coverUrl);
        ImageLoaders.getInstance().displayWithListenerAndOptions(imageUrl, coverView, null, coverOptions);

        titleText.setText(videoItem.title);

        videoUrl = videoItem.videoUrl;
        // videoUrl is stored before the network checks, so btn_replay, which reloads videoUrl in
        // the idle state, can start it later even if this call returns early.
        if (!NetworkUtils.isConnected(AppContext.getContext())) {
            ToastUtils.show(R.string.net_noconnection);
            return;
        }

        // On mobile data the user confirms first: ConfirmPlayListener calls startPlayback, and
        // CancelPlayListener leaves the state idle and shows the replay overlay.
        if (NetworkUtils.isMobileNetwork(AppContext.getContext())) {
            // 当前是移动网络
            final MessageDialog msgDialog = new MessageDialog(videoView.getContext())
                    .setContent("当前非wifi环境，是否立即加载视频？")
                    .setLeftButton("取消", new CancelPlayListener(this))
                    .setRightButton("确定", new ConfirmPlayListener(this, videoItem));
            new PopupDialog(videoView.getContext()).setContentView(msgDialog).show();

            return;
        }

        startPlayback(videoItem.videoUrl);
    }

    void startPlayback(String url) {

        // An empty or null URL is ignored and the state is unchanged; without a network the state
        // returns to idle.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (!NetworkUtils.isConnected(AppContext.getContext())) {
            // 无网络
            ToastUtils.show(R.string.net_noconnection);
            playState = STATE_IDLE;
            return;
        }

        // Moves to PREPARING, stops the previous refresh timer and shows loading; the prepared,
        // error and completion listeners registered below take the state further.
        playState = STATE_PREPARING;
        videoUrl = url;
        cancelProgressTimer();
        replayView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        videoView.setVideoPath(url);


        videoView.requestFocus();
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnErrorListener(new VideoErrorListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));

        // Swipe seeking and tapping to toggle the bars work only after a URL has been loaded here.
        videoView.setOnTouchListener(videoTouchListener);
    }

    /**
     * 格式化时间
     *
     * @param time
     * @return String
     */
    String formatTime(long time) {
        // Example: 754000 ms gives 12:34. Only the minutes within the hour appear, so 3700000 ms
        // (61 min 40 s) shows as 01:40.
        return timeFormat.format(new Date(time));
    }

    /** 视图的点击事件 */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.play_btn: { // 播放、暂停、出错后的重新播放操作
                // In IDLE, PREPARING or COMPLETED the play button does nothing; ERROR reloads the
                // stored URL.
                if (playState == STATE_ERROR) {
                    startPlayback(videoUrl);
                } else if (playState == STATE_PLAYING) {
                    pause();
                } else if (playState == STATE_PAUSED) {
                    resume();
                }
            } break;

            case R.id.video_switch_bar: // 点击视频信息条的全屏切换按钮
            case R.id.video_switch: {
                // Only requests the other orientation; onConfigurationChanged adapts the layout.
                if (videoBar.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    videoBar.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    videoBar.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            } break;

            case R.id.btn_replay: {
                // Completed or playing restarts the existing player through resume; any other
                // state, such as idle after a declined prompt or an error, reloads videoUrl.
                if (playState == STATE_COMPLETED) {
                    resume();
                } else if (playState == STATE_PLAYING) {
                    resume();
                } else {
                    startPlayback(videoUrl);
                }
            } break;
        }
    }

    /** 继续播放 */
    public void resume() {
        // Without a network nothing starts and playState is unchanged; only the replay overlay
        // appears.
        if (!NetworkUtils.isConnected(AppContext.getContext())) {
            ToastUtils.show(R.string.net_noconnection);
            replayView.setVisibility(View.VISIBLE);
            return;
        }

        playState = STATE_PLAYING;
        userPaused = false;
        videoView.start();
        playButton.setImageResource(R.drawable.video_btn_on);
        replayView.setVisibility(View.GONE);

        // This runs after start, so checkBuffering sees the view playing and can show loading if
        // the bar is past the buffer; then a position from seekOnPrepared is applied.
        checkBuffering();
        applyPendingSeek();
    }

    /** 暂停播放 */
    public void pause() {
        playState = STATE_PAUSED;
        userPaused = true;
        // ProgressHandler re-applies this saved position on its first tick after playback resumes.
        pendingResumeSeek = videoView.getCurrentPosition();
        videoView.pause();
        playButton.setImageResource(R.drawable.video_btn_down);
        loadingView.setVisibility(View.GONE);
    }

    /** 播放发生错误的处理 */
    final void onError() {
        // ERROR makes the play button reload videoUrl, and btn_replay does the same.
        playState = STATE_ERROR;
        loadingView.setVisibility(View.GONE);
        replayView.setVisibility(View.VISIBLE);
        ToastUtils.show("播放错误");
    }

    /** 视频播放完毕的处理 */
    public void onCompletion() {
        playState = STATE_COMPLETED;
        playButton.setImageResource(R.drawable.video_btn_down);
        playTimeText.setText("00:00");
        seekBar.setProgress(0);
        loadingView.setVisibility(View.GONE);

        // Landscape shows the video bar in place of the replay overlay and portrait shows the
        // overlay; other orientation values change neither.
        if (videoBar.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            replayView.setVisibility(View.GONE);
            videoBar.show();
        } else if (videoBar.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            replayView.setVisibility(View.VISIBLE);
        }
    }

    private void setBottomPadding(final boolean fullscreen) {
        if (fullscreen) {
            // Fullscreen adds horizontalPaddingPx, 30 dp, on each side of the bottom bar.
            bottomLayout.setPadding(horizontalPaddingPx, 0, horizontalPaddingPx, 0);
        } else {
            bottomLayout.setPadding(0, 0, 0, 0);
        }
    }

    /** 显示视频控制条和标题 */
    public void showBars() {
        topBar.setVisibility(View.VISIBLE);
        topBar.clearAnimation();
        Animation anim = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.option_entry_from_top);
        topBar.startAnimation(anim);

        bottomLayout.setVisibility(View.VISIBLE);
        bottomLayout.clearAnimation();
        Animation opBarAnim = AnimationUtils.loadAnimation(videoBar.activity, R.anim.option_entry_from_bottom);
        bottomLayout.startAnimation(opBarAnim);

        // Removing first keeps a single pending auto-hide, restarted at 5 s on each call.
        uiHandler.removeCallbacks(hideBarsRunnable);
        uiHandler.postDelayed(hideBarsRunnable, HIDE_DELAY_MS);
    }

    /** 隐藏视频控制条和标题 */
    public void hideBars() {
        // Nothing happens unless the bottom bar is visible. The views stay VISIBLE while the leave
        // animations run; TopBarHideListener and BottomBarHideListener set them to GONE at the
        // end.
        if (bottomLayout.getVisibility() == View.VISIBLE) {

            if (topBar.getVisibility() == View.VISIBLE) {
                topBar.clearAnimation();
                Animation titleAnim = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.option_leave_from_top);
                titleAnim.setAnimationListener(new TopBarHideListener(this));
                topBar.startAnimation(titleAnim);
            }

            bottomLayout.clearAnimation();
            Animation opBarAnim = AnimationUtils.loadAnimation(videoBar.activity, R.anim.option_leave_from_bottom);
            opBarAnim.setAnimationListener(new BottomBarHideListener(this));
            bottomLayout.startAnimation(opBarAnim);
        }
    }

    /**
     * 重置播放参数
     */
    private void resetSeek() {
        // Setting lastReportedPosition to 0 lets reportPosition send any nonzero position of the
        // new video.
        lastReportedPosition = 0;
        pendingSeekMs = -1;
    }

    /**
     * 设置期望的播放位置。
     * @param milliseconds 期望的播放位置，允许-1表示无需处理
     */
    public void seekOnPrepared(long milliseconds) {
        // Narrowed to int milliseconds. If the video is already playing the seek happens now;
        // otherwise it waits in pendingSeekMs for the next resume.
        this.pendingSeekMs = (int) milliseconds;
        if (videoView.isPlaying()) {
            applyPendingSeek();
        }
    }

    final void applyPendingSeek() {
        // Consumes the request once; -1 means there is none.
        if (pendingSeekMs > -1) {
            videoView.seekTo(pendingSeekMs);
            pendingSeekMs = -1;
        }
    }

    /**
     * No-op base, so the hide listeners override only onAnimationEnd; because it is an inner
     * class, they call controller.super().
     */
    class EmptyAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }

    /**
     * 将播放位置同步给详情页
     * @param position 当前播放位置
     */
    void reportPosition(long position) {
        // Sends a position only when it differs from the last one sent; the video view's context
        // must be a BeautyDetailAct, or the cast throws ClassCastException.
        if (lastReportedPosition != position) {
            ((BeautyDetailAct) videoView.getContext()).syncSplit(position);
            lastReportedPosition = position;
        }
    }

    /** 减小声音 */
    private void decreaseVolume(float downX) {
        final int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volume -= (int) (downX / screenHeight * max * 3);
        volume = Math.max(volume, 0);

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        int displayedVolume = volume * 100 / max;
        volumeOverlay.showVolume(displayedVolume);
    }

    /** 增加声音 */
    private void increaseVolume(float downX) {
        final int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        volume += (int) (downX / screenHeight * max * 3);
        volume = Math.min(volume, max);

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        int displayedVolume = volume * 100 / max;
        volumeOverlay.showVolume(displayedVolume);
    }

    /** 减小亮度 */
    private void decreaseBrightness(float downX) {
        int maxBrightness = 255;
        int brightness = (int) (downX / screenHeight * maxBrightness * 3);
        brightness = ScreenBrightness.getBrightness(videoBar.activity) - brightness;
        ScreenBrightness.setBrightness(videoBar.activity, brightness);
    }

    /** 增加亮度 */
    private void increaseBrightness(float downX) {
        int maxBrightness = 255;
        int brightness = (int) (downX / screenHeight * maxBrightness * 3);
        brightness = ScreenBrightness.getBrightness(videoBar.activity) + brightness;
        ScreenBrightness.setBrightness(videoBar.activity, brightness);
    }

    /** 快退 */
    final void rewind(float downX) {
        int currentPosition = videoView.getCurrentPosition();
        // Skipped while the position is 0 or less, before playback has begun.
        if (currentPosition > 0) {
            int duration = videoView.getDuration();
            // Swipe distance is scaled to the screen width: 108 px on a 1080 px screen with a
            // 600000 ms video moves 60000 ms back. The target is clamped at 0.
            int moveTime = (int) (downX / screenWidth * duration);

            int fastSeek = currentPosition - moveTime;
            if (fastSeek < 0) {
                fastSeek = 0;
            }
            videoView.seekTo(fastSeek);
            // Seek bar and time text update now instead of waiting for the next ProgressHandler
            // tick; checkBuffering may then show loading.
            seekBar.setProgress(fastSeek * 100 / duration);
            playTimeText.setText(formatTime(fastSeek));
            checkBuffering();

            showSeekToast(fastSeek);
        }
    }

    /** 快进 */
    final void fastForward(float f) {
        int currentPosition = videoView.getCurrentPosition();
        int duration = videoView.getDuration();
        // Runs only strictly between start and end; it uses the same scaling as rewind, and the
        // target is clamped to the duration.
        if (currentPosition > 0 && currentPosition < duration) {
            int moveTime = (int) (f / screenWidth * duration);

            int fastSeek = currentPosition + moveTime;
            if (fastSeek > duration) {
                fastSeek = duration;
            }
            videoView.seekTo(fastSeek);
            seekBar.setProgress(fastSeek * 100 / duration);
            playTimeText.setText(formatTime(fastSeek));
            checkBuffering();

            showSeekToast(fastSeek);
        }
    }

    /** 检查是否缓冲 */
    final void checkBuffering() {
        if (videoView.isPlaying()) {
            int bufferPercent = videoView.getBufferPercentage(); // [0~100]
            int position = seekBar.getProgress(); // [0~100]
            // Loading is shown when the bar's percentage has reached the buffered percentage, for
            // example a bar at 60 with 55% buffered.
            if (position >= bufferPercent) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }

        // Reset even when not playing, so ProgressHandler treats the next moving tick as a fresh
        // start before it reports or hides views.
        progressTicks = 0;
    }

    private void showSeekToast(int fastSeek) {
        int duration = videoView.getDuration();
        if (fastSeek < 0) {
            fastSeek = 0;
        }
        if (fastSeek > duration) {
            fastSeek = duration;
        }

        // The previous toast is cancelled, so rapid swipe steps replace the text rather than
        // queueing toasts; the new one shows position/duration centred.
        if (seekToast != null) {
            seekToast.cancel();
            seekToast = null;
        }
        String s = formatTime(fastSeek) + "/" + formatTime(duration);
        if (seekToast == null) {
            seekToast = Toast.makeText(AppContext.getContext(), s, Toast.LENGTH_SHORT);
            seekToast.setGravity(Gravity.CENTER, 0, 0);
        }
        seekToast.show();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Reads the activity's current configuration, not newConfig. In landscape the helper
        // values are assigned crosswise: screenWidth, which scales swipe seeking, takes
        // getScreenHeight, and screenHeight takes getScreenWidth.
        if (videoBar.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            screenHeight = com.calnovex.beauty.core.ui.beauty.helper.video.VideoScreenUtils.getScreenWidth(videoBar.activity);
            screenWidth = com.calnovex.beauty.core.ui.beauty.helper.video.VideoScreenUtils.getScreenHeight(videoBar.activity);
            setFullscreenIcon(true);

            setBottomPadding(true);

            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            videoView.setLayoutParams(lp);//横屏时离上下左右边缘都是0dp

            LayoutParams coverViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, AppContext.landscapeCoverHeight);
            coverView.setLayoutParams(coverViewParams);
        } else if (videoBar.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            screenWidth = VideoScreenUtils.getScreenWidth(videoBar.activity);
            screenHeight = VideoScreenUtils.getScreenHeight(videoBar.activity);
            // Loaded once and reused to give the cover its portrait height.
            if (portraitBarHeight == 0) {
                portraitBarHeight = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.videobar);
            }
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            videoView.setLayoutParams(lp);
            setFullscreenIcon(false);
            setBottomPadding(false);

            RelativeLayout.LayoutParams coverViewParams = (RelativeLayout.LayoutParams) coverView.getLayoutParams();
            coverViewParams.height = portraitBarHeight;
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            coverView.setLayoutParams(coverViewParams);
        }
    }

    //触屏处理
    private View.OnTouchListener videoTouchListener = new VideoTouchListener(this);
}
