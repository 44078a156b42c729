/*
 * Runs one video's playback screen: it looks up the host activity's views, drives a VideoPlayer,
 * and tracks an integer playState among idle, preparing, playing, paused, completed and error that
 * click, seek and lifecycle handling branch on. play shows the cover and title and, after a
 * network check or a mobile-network dialog, startPlayback hands the path and listener objects to
 * the player. resume and pause switch the state, the play icon and the progress timer, whose ticks
 * reach uiHandler. onStop samples the network type that the following onResume reads, and onPause
 * records what onResume restores. Gesture entry points change volume, brightness and position,
 * scaled by gestureScale and seekScale.
 */
package com.calnovex.beauty.core.ui.beauty.helper.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.android.util.AppContext;
import com.android.util.device.NetworkUtils;
import com.android.util.storage.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.image.ImageLoaders;
import com.calnovex.beauty.common.ui.MessageDialog;
import com.calnovex.beauty.core.entity.BeautyEntity;
import com.calnovex.beauty.core.ui.beauty.helper.VideoBar;
import com.calnovex.beauty.core.ui.beauty.helper.player.PlayerView;
import com.calnovex.beauty.core.ui.beauty.helper.player.VideoPlayer;
import com.android.util.device.DensityUtils;
import com.calnovex.beauty.player.ImageUtils;

import common.widget.dialog.PopupDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimeZone;

public class VideoController implements OnClickListener {

	/**
	 * These are playback states held in playState; the code only compares them with ==, so their
	 * numeric order carries no meaning.
	 */
	private static final int STATE_ERROR = 6;
	static final int STATE_IDLE = 1;
	private static final int STATE_PREPARING = 2;
	static final int STATE_PLAYING = 3;
	static final int STATE_PAUSED = 4;
	private static final int STATE_COMPLETED = 5;

	/**
	 * Delay before hidePanelTask runs. Each showControls call removes the pending task and reposts
	 * it, so the 5000 ms countdown restarts from the latest call.
	 */
	static final int HIDE_DELAY_MS = 5 * 1000;

	/**
	 * Null when no progress timer is running; resume relies on this to avoid starting a second
	 * timer.
	 */
	private Timer progressTimer;

	private String videoUrl;

	/**
	 * True between onPause and onResume.
	 */
	boolean paused;

	/**
	 * Sampled in onStop and cleared at the end of onResume, so it only affects the first resume
	 * after a stop.
	 */
	private boolean onMobileNetwork;

	/**
	 * Set by pause and cleared by resume, play and onDestroy; onPause restores its earlier value
	 * so that a lifecycle pause is not counted as a pause by the user.
	 */
	private boolean userPaused;

	/**
	 * Last position passed to syncSplit; a report equal to it is dropped, and play resets it to 0
	 * through resetSeekState.
	 */
	private long lastProgress;

	float touchStartX;

	float touchStartY;

	int downX;

	int downY;

	int startPosition;

	/**
	 * Shows only minutes and seconds; the hour field is not part of the pattern. Set to UTC in the
	 * constructor, so a duration is not shifted by the device's time zone.
	 */
	private DateFormat timeFormat = new SimpleDateFormat("mm:ss");

	private int defaultCoverRes = R.drawable.inno_img_def;

	boolean coverVisible = true;

	boolean wasPlaying;

	int playState = STATE_IDLE;

	/**
	 * Position in milliseconds recorded by pause; -1 means no pause has been recorded yet.
	 */
	int pausedPosition = -1;

	private VideoBar videoBar;


	private OnSeekBarChangeListener seekBarListener = new SeekChangeListener(this);

	/**
	 * portraitHeight is the cover height in portrait, looked up once from the videobar dimension
	 * on the first portrait configuration change.
	 */
	int portraitWidth = 0;
	int portraitHeight = 0;

	Runnable hidePanelTask = new HidePanelTask(this);

	private Runnable seekRestoreTask = new SeekRestoreTask(this);

	int lastPosition = -1;
	int lastPercent = -1;

	int hideCounter = 0;
	
	/**
	 * Bound to the thread that constructs the controller; ProgressTimerTask sends it message 1
	 * every second.
	 */
	@SuppressLint({"HandlerLeak"})
	Handler uiHandler = new PlayProgressHandler(this);

	/**
	 * Seek target in milliseconds waiting to be applied during playback; -1 means none is pending.
	 */
	private int pendingSeek = -1;

	boolean touchEnabled = true;

	private OnTouchListener touchListener = new VideoTouchListener(this);
	
	/**
	 * Kept so that a new seek toast can cancel the one still showing.
	 */
	private Toast seekToast;

	PlayerView playerView;
	VideoPlayer player;
	TextView playTimeView;
	TextView totalTimeView;
	ImageView playButton;
	SeekBar seekBar;
	View bottomLayout;
	View topBar;
	private TextView titleView;
	ImageView coverView;
	float seekScale;
	private DisplayImageOptions displayOptions;
	View replayView;
	View loadingView;
	private TextView loadingText;
	private ImageView switchButton;
	private AudioManager audioManager;
	private float gestureScale;
	int touchSlop;
	private VolumeToastHelper volumeToastHelper;
	private int landscapePaddingPx;

	/**
	 * Every view is looked up by id on videoBar.activity, so the activity's layout must already be
	 * set when this runs.
	 */
	public VideoController(VideoBar videoBar) {
		this.videoBar = videoBar;
		timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		final Activity activity = videoBar.activity;
		volumeToastHelper = new VolumeToastHelper(activity);
		playerView = (PlayerView) activity.findViewById(R.id.videoview);
		player = new VideoPlayer();
		player.setSurfaceView(playerView);
		playTimeView = (TextView) activity.findViewById(R.id.play_time);
		totalTimeView = (TextView) activity.findViewById(R.id.total_time);
		playButton = (ImageView) activity.findViewById(R.id.play_btn);
		seekBar = (SeekBar) activity.findViewById(R.id.seekbar);
		bottomLayout = activity.findViewById(R.id.bottom_layout);
		topBar = activity.findViewById(R.id.detail_video_topbar);
		titleView = (TextView) activity.findViewById(R.id.detail_video_title);
		coverView = (ImageView) activity.findViewById(R.id.video_coverView);
		displayOptions = ImageLoaders.createDisplayOptions(defaultCoverRes);
		replayView = activity.findViewById(R.id.replay);
		replayView.setClickable(true);
		activity.findViewById(R.id.btn_replay).setOnClickListener(this);
		loadingView = activity.findViewById(R.id.video_loading);
		loadingText= (TextView) activity.findViewById(R.id.loading_txt);
		switchButton = (ImageView) activity.findViewById(R.id.video_switch);
		activity.findViewById(R.id.video_switch_bar).setOnClickListener(this);
		switchButton.setOnClickListener(this);
		audioManager = (AudioManager) 
				activity.getSystemService(Context.AUDIO_SERVICE);
		seekScale = VideoScreenUtils.getSeekScale(activity);
		gestureScale = VideoScreenUtils.getGestureScale(activity);
		touchSlop = DensityUtils.dpToPx(activity, 18.0F);
		// Captures the system brightness at construction, or -1 if the setting is absent.
		savedBrightness = ScreenBrightness.getBrightness(activity);
		playButton.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(seekBarListener);
		// Side padding for the bottom bar in landscape, from 30 dp.
		landscapePaddingPx = DensityUtils.dpToPx(AppContext.getContext(), 30.0F);
	}

	/**
	 * Restores playback after onPause. On a mobile network (sampled in onStop) the cover and
	 * loading views stay up and nothing resumes. Otherwise playback resumes only if it was playing
	 * at pause time.
	 */
	public void onResume() {
		paused = false;
		coverVisible = true;
		// Acts only when there is something to restore; for a video that never started, all views
		// are left as they are.
		if (wasPlaying || playState == STATE_PAUSED || playState == STATE_PLAYING || pausedPosition > 0) {
			coverView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.VISIBLE);
			if (pausedPosition != -1) {
				hideCounter = 0;
			}
			// On a mobile network the cover and loading views stay visible and coverVisible is
			// cleared, so playback waits for the user.
			if (onMobileNetwork) {
				coverVisible = false;
				if (pausedPosition != -1) {
					hideCounter = 0;
				}
			} else {
				coverView.setVisibility(View.GONE);
				loadingView.setVisibility(View.GONE);

				// wasPlaying is set only when onPause found the player running, so a video the
				// user paused stays paused.
				if (wasPlaying) {
					resume();
					// Hides the loading view again if resume's buffering check showed it while the
					// player already reports a position.
					if(player.isPlaying()&&player.getCurrentPosition()>0){
						loadingView.setVisibility(View.GONE);
					}
				}
			}
		}
		// Cleared so the mobile-network flag only applies to the onResume that follows an onStop.
		onMobileNetwork = false;
	}
	
	/**
	 * Records whether the player was running, pauses it, stops the progress timer, and fixes
	 * playState for onResume.
	 */
	public void onPause(){
		paused = true;
		wasPlaying = false;
		// pause() sets userPaused to true; this copy is restored afterwards so a lifecycle pause
		// is not mistaken for the user's.
		boolean userPaused = this.userPaused;
		boolean playing = player.isPlaying();
		cancelTimer();
		if (playing) {
			wasPlaying = true;
			pause();
		}
		this.userPaused = userPaused;
		// Overrides the STATE_PAUSED that pause() set, so the state still reads as playing and
		// onResume's check finds a video to restore.
		if (playing) {
			playState = STATE_PLAYING;
		} else if (userPaused) {
			playState = STATE_PAUSED;
		}
	}

	/**
	 * Only samples the network and hides the bottom bar; the player keeps its state.
	 */
	public void onStop() {
		onMobileNetwork = NetworkUtils.isMobileNetwork(AppContext.getContext());
		if (bottomLayout.getVisibility() == View.VISIBLE) {
			bottomLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Releases the player and drops every pending handler message and callback, including
	 * hidePanelTask and timer ticks, so none of them runs after destruction.
	 */
	public void onDestroy() {
		userPaused = false;
		cancelTimer();
		try {
			player.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
		cancelTimer();
		uiHandler.removeMessages(0);
		uiHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Works when no timer exists and always leaves progressTimer null, which resume reads as no
	 * timer running.
	 */
	private void cancelTimer() {
		try {
			if (progressTimer != null) {
				progressTimer.cancel();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		progressTimer = null;
	}

	final void startProgressTimer() {
		cancelTimer();
		progressTimer = new Timer();
		// The first tick fires at once and then every 1000 ms, on the Timer's own thread.
		progressTimer.schedule(new ProgressTimerTask(this), 0L, 1000L);
	}

	private void updateSwitchIcon(boolean isLand) {
		if (isLand) {
			switchButton.setImageResource(R.drawable.video_player_portical);
		} else {
			switchButton.setImageResource(R.drawable.video_player_landscape);
		}
	}
	
	/**
	 * Resets the seek state, stops any running playback and shows the new cover and title before
	 * checking the network. No connection only shows a toast, a mobile network asks through a
	 * dialog, and otherwise playback starts at once.
	 */
	public void play(BeautyEntity video) {
		resetSeekState();
		try {
			if (player!=null&&player.isPlaying()) {
				player.stopPlayback();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		hideCounter = 0;
		userPaused = false;
		playState = STATE_IDLE;
		coverView.setVisibility(View.VISIBLE);
		String imageUrl = ImageUtils.toImageUrl(video.coverUrl);
		ImageLoaders.getInstance().displayWithListenerAndOptions(imageUrl, coverView, null, displayOptions);
		titleView.setText(video.title);
		videoUrl = video.videoUrl;
		// With no connection the cover and title stay shown, but no path is set and playState
		// stays idle.
		if (!NetworkUtils.isConnected(AppContext.getContext())) {
			ToastUtils.show(R.string.net_noconnection);
		} else {
			final Context context = playerView.getContext();
			boolean mobileNetwork = NetworkUtils.isMobileNetwork(AppContext.getContext());
			if (mobileNetwork) {
				MessageDialog messageDialog = new MessageDialog(context)
						.setContent("当前非wifi环境，是否立即加载视频？")
						.setLeftButton("取消",new CancelPlayListener(this))
						.setRightButton("确定", new ConfirmPlayListener(this, video));
				new PopupDialog(context).setContentView(messageDialog).show();
			} else {
				startPlayback(video.videoUrl);
			}
		}
	}
	
	/**
	 * An empty or null url changes nothing, not even playState. Otherwise the state becomes
	 * preparing, the old timer is cancelled, the replay view is hidden, and the path plus
	 * prepared, error and completion listeners, each holding this controller, go to the player.
	 */
	void startPlayback(String url) {
		if (!TextUtils.isEmpty(url)) {
			if (!NetworkUtils.isConnected(AppContext.getContext())) {
				ToastUtils.show(R.string.net_noconnection);
				playState = STATE_IDLE;
			}else {
				playState = STATE_PREPARING;
				videoUrl = url;
				cancelTimer();
				replayView.setVisibility(View.GONE);
				loadingView.setVisibility(View.VISIBLE);
				player.setVideoPath(url);
				playerView.requestFocus();
				player.setOnPreparedListener(new MediaPreparedListener(this));
				player.setOnErrorListener(new MediaErrorListener(this));
				player.setOnCompletionListener(new MediaCompletionListener(this));
				playerView.setOnTouchListener(touchListener);
			}
		}
	}
	
	/**
	 * For example, 75000 gives "01:15", and 3725000 (1 h 2 min 5 s) gives "02:05" because the
	 * hours are dropped.
	 */
	String formatTime(long millis) {
		return timeFormat.format(new Date(millis));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.video_switch_bar:
		case R.id.video_switch:
			// The switch requests the opposite orientation; the layout itself is changed in
			// onConfigurationChanged.
			if (videoBar.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				videoBar.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				videoBar.activity.findViewById(R.id.recom_cover).setVisibility(View.GONE);
			} else {
				videoBar.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
			break;
		case R.id.play_btn:
			// The play button retries after an error and toggles between playing and paused; in
			// the idle, preparing and completed states it does nothing.
			if (playState == STATE_ERROR) {
				startPlayback(videoUrl);
			} else if (playState == STATE_PLAYING) {
				pause();
			} else if (playState == STATE_PAUSED) {
				resume();
			}
			break;
		case R.id.btn_replay:
			// In the completed or playing state the current player resumes; any other state,
			// including error and idle, loads the url again.
			if (playState == STATE_COMPLETED) {
				resume();
			}else if (playState==STATE_PLAYING) {
				resume();
			}else {
				startPlayback(videoUrl);
			}
			break;
		}
	}

	/**
	 * Without a connection, playState is left unchanged and the replay view is shown.
	 */
	public void resume() {
		if (!NetworkUtils.isConnected(AppContext.getContext())) {
			ToastUtils.show(R.string.net_noconnection);
			replayView.setVisibility(View.VISIBLE);
		} else {
			playState = STATE_PLAYING;
			userPaused = false;
			player.start();
			playButton.setImageResource(R.drawable.video_btn_on);
			replayView.setVisibility(View.GONE);
			// The buffering check runs right after start, and then any seek stored while not
			// playing is applied.
			checkBuffering();
			applyPendingSeek();
			if (progressTimer==null) {
				startProgressTimer();
			}
		}
	}

	/**
	 * Records the position in milliseconds before pausing. The progress timer is not cancelled
	 * here; onPause cancels it separately.
	 */
	public void pause() {
		playState = STATE_PAUSED;
		userPaused = true;
		pausedPosition = player.getCurrentPosition();
		player.pause();
		playButton.setImageResource(R.drawable.video_btn_down);
		loadingView.setVisibility(View.GONE);
	}

	public void stop() {
		if (player!= null && player.isPlaying()) {
			player.stopPlayback();
		}
	}

	/**
	 * Leaves the player as it is; the play button then restarts the url through startPlayback.
	 */
	final void onPlayError() {
		playState = STATE_ERROR;
		loadingView.setVisibility(View.GONE);
		replayView.setVisibility(View.VISIBLE);
		ToastUtils.show("播放错误");
	}
	
	/**
	 * Resets the time label and seek bar. In landscape the replay view is hidden and videoBar.show
	 * is called; in portrait the replay view appears, and onConfigurationChanged shows it later if
	 * the device rotates to portrait.
	 */
	public void onCompletion() {
		playState = STATE_COMPLETED;
		playButton.setImageResource(R.drawable.video_btn_down);
		playTimeView.setText("00:00");
		seekBar.setProgress(0);
		loadingView.setVisibility(View.GONE);
		if (videoBar.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			replayView.setVisibility(View.GONE);
			videoBar.show();
		} else if (videoBar.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			replayView.setVisibility(View.VISIBLE);
		}
	}

	private void applyPadding(boolean isLand) {
		if (isLand) {
			bottomLayout.setPadding(landscapePaddingPx, 0, landscapePaddingPx, 0);
		} else {
			bottomLayout.setPadding(0, 0, 0, 0);
		}
	}

	/**
	 * Shows both bars with entry animations, then reschedules hidePanelTask after HIDE_DELAY_MS.
	 */
	public void showControls() {
		topBar.setVisibility(View.VISIBLE);
		topBar.clearAnimation();
		Animation topInAnimation = AnimationUtils.loadAnimation(
				AppContext.getContext(), R.anim.option_entry_from_top);
		topBar.startAnimation(topInAnimation);
		bottomLayout.setVisibility(View.VISIBLE);
		bottomLayout.clearAnimation();
		Animation bottomInAnimation = AnimationUtils.loadAnimation(
				videoBar.activity, R.anim.option_entry_from_bottom);
		bottomLayout.startAnimation(bottomInAnimation);
		uiHandler.removeCallbacks(hidePanelTask);
		uiHandler.postDelayed(hidePanelTask, HIDE_DELAY_MS);
	}
	
	/**
	 * Does nothing unless the bottom bar is visible. The views are not hidden here directly; the
	 * exit animations carry listeners that receive their end.
	 */
	public void hideControls() {
		if (bottomLayout.getVisibility() == View.VISIBLE) {
			if (topBar.getVisibility() == View.VISIBLE) {
				topBar.clearAnimation();
				Animation outAnimation = AnimationUtils.loadAnimation(AppContext.getContext(),
						R.anim.option_leave_from_top);
				outAnimation.setAnimationListener(new HideOnAnimEndListener(this));
				topBar.startAnimation(outAnimation);
			}

			bottomLayout.clearAnimation();
			Animation bottomOutAnimation = AnimationUtils.loadAnimation(videoBar.activity,
					R.anim.option_leave_from_bottom);
			bottomOutAnimation.setAnimationListener(new HideIndicatorAnimListener(this));
			bottomLayout.startAnimation(bottomOutAnimation);
		}
	}

	private void resetSeekState() {
		lastProgress = 0;
		pendingSeek = -1;
	}

	/**
	 * Stored and applied at once while playing; otherwise resume applies it when playback starts.
	 */
	public void seekTo(long seek) {
		pendingSeek = (int) seek;
		if (player.isPlaying()) {
			applyPendingSeek();
		}
	}



	/**
	 * pendingSeek is cleared after use so the same seek is not repeated on the next resume.
	 */
	final void applyPendingSeek() {
		if (pendingSeek > -1) {
			player.seekTo(pendingSeek);
			pendingSeek = -1;
		}
	}

	/**
	 * Forwards a position to the activity's syncSplit only when it differs from the last one sent,
	 * so repeated ticks at the same value produce a single call.
	 */
	void notifyProgress(long play) {
		if(lastProgress != play){
			videoBar.activity.syncSplit(play);
			lastProgress = play;
		}
	}



	/**
	 * The volume step scales with the drag distance relative to gestureScale and with the stream
	 * maximum. For example, with a maximum of 15, a drag of one tenth of gestureScale gives
	 * (int)(0.1 × 15 × 3) = 4 steps, floored at 0.
	 */
	void decreaseVolume(float deltaY) {
		int maxVolume = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int volume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		int delta = (int) (deltaY / gestureScale * maxVolume * 3);
		int volumeValue = Math.max(volume - delta, 0);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
				volumeValue, 0);
		// The toast shows the percentage of the maximum; for example, 9 of 15 gives 60.
		int progress = volumeValue * 100 / maxVolume;
		volumeToastHelper.showVolume(progress);
	}
	
	/**
	 * Uses the same scaling as decreaseVolume, capped at the stream maximum.
	 */
	void increaseVolume(float deltaY) {
		int maxVolume = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int volume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		int delta = (int) (deltaY / gestureScale * maxVolume * 3);
		int volumeValue = Math.min(volume + delta, maxVolume);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
				volumeValue, 0);
		int progress = volumeValue * 100 / maxVolume;
		volumeToastHelper.showVolume(progress);
	}

	void decreaseBrightness(float deltaY) {
		int maxBrightness = 255;
		// The negated sign lowers brightness for a positive deltaY: one tenth of gestureScale
		// gives -76.5, truncated to -76 and added to the current system value. setBrightness then
		// maps results at or below 0 to the lowest window level.
		float delta = -deltaY / gestureScale * maxBrightness * 3;
		int brightnessValue = ScreenBrightness.getBrightness(videoBar.activity)
				+ (int) delta;
		ScreenBrightness.setBrightness(videoBar.activity, brightnessValue);
	}
	
	void increaseBrightness(float deltaY) {
		int maxBrightness = 255;
		// Uses the same scale upward: a drag of one tenth of gestureScale adds 76 to the current
		// system value.
		float delta = deltaY / gestureScale * maxBrightness * 3;
		int brightnessValue = (int) delta
				+ ScreenBrightness.getBrightness(videoBar.activity);
		ScreenBrightness.setBrightness(videoBar.activity, brightnessValue);
	}

	/**
	 * The offset is the drag distance over seekScale, times the duration. For example, with a
	 * 200000 ms duration, a drag of one tenth of seekScale and a position of 15000, the offset is
	 * 20000 and the target of -5000 is clamped to 0. Nothing happens while the position is still
	 * 0.
	 */
	final void seekBackward(float deltaX) {
		int playTime = player.getCurrentPosition();
		if (playTime > 0) {
			int playDuration = player.getDuration();
			int offset = (int) (deltaX / seekScale * playDuration);
			int position = playTime - offset;
			if (position < 0) {
				position = 0;
			}
			player.seekTo(position);
			// The seek bar is written as a percentage of the duration; for example, 50000 of
			// 200000 gives 25.
			seekBar.setProgress(100 * position / playDuration);
			playTimeView.setText(formatTime(position));
			checkBuffering();
			showSeekToast(position);
		}
	}

	/**
	 * Mirrors seekBackward with the target clamped to the duration, and acts only while the
	 * position is strictly between 0 and the duration.
	 */
	final void seekForward(float deltaX) {
		int playTime = player.getCurrentPosition();
		int playDuration = player.getDuration();
		if (playTime > 0 && playTime < playDuration) {
			int offset = (int) (deltaX / seekScale * playDuration);
			int position = playTime + offset;
			if (position > playDuration) {
				position = playDuration;
			}
			player.seekTo(position);
			seekBar.setProgress(100 * position / playDuration);
			playTimeView.setText(formatTime(position));
			checkBuffering();
			showSeekToast(position);
		}
	}

	/**
	 * Both values are treated as 0–100; when the playhead reaches or passes the buffered share,
	 * the loading view is shown. hideCounter is reset even when the player is not playing.
	 */
	final void checkBuffering() {
		if (player.isPlaying()){
			int secondProgress = player.getBufferPercentage();
			if (seekBar.getProgress() >= secondProgress) {
				loadingView.setVisibility(View.VISIBLE);
			}
		}
		hideCounter = 0;
	}

	/**
	 * Clamps the time into 0..duration and replaces any toast still showing, so quick drags show
	 * the latest time instead of queueing; the message looks like "01:15/03:20".
	 */
	private void showSeekToast(int targetTime) {		
		int duration = player.getDuration();
		if (targetTime < 0) {
			targetTime = 0;
		}
		if (targetTime > duration) {
			targetTime = duration;
		}
		if (seekToast!= null) {
			seekToast.cancel();
			seekToast = null;
		}
		String message=formatTime(targetTime)+"/"+formatTime(duration);
		if (seekToast == null) {
			seekToast = Toast.makeText(AppContext.getContext(), message,
					Toast.LENGTH_SHORT);
			seekToast.setGravity(Gravity.CENTER, 0, 0);
		}
		seekToast.show();
	}
	
	/**
	 * Although declared here, this initializer runs before the constructor body, so the value read
	 * in the constructor is the one kept.
	 */
	private int savedBrightness = -1;
	
	/**
	 * Orientation is read from the activity's resources rather than from cfg. In landscape the
	 * player fills its parent and the cover is AppContext.screenHeight tall; in portrait the
	 * player wraps its content centered, the cover returns to the videobar dimension height, and a
	 * completed video shows the replay view.
	 */
	public void onConfigurationChanged(Configuration cfg) {
		if (videoBar.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			gestureScale = VideoScreenUtils.getSeekScale(videoBar.activity);
			seekScale = VideoScreenUtils.getGestureScale(videoBar.activity);
			updateSwitchIcon(true);
			applyPadding(true);
			RelativeLayout.LayoutParams playParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
			playParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			playerView.setLayoutParams(playParams);
			
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppContext.screenHeight);
			coverView.setLayoutParams(params);
			
		} else if (videoBar.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			seekScale = VideoScreenUtils.getSeekScale(videoBar.activity);
			gestureScale = VideoScreenUtils.getGestureScale(videoBar.activity);
			// Looked up once, then reused on later portrait changes.
			if(portraitHeight==0){
				portraitHeight=AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.videobar);
			}
			RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			playerView.setLayoutParams(params);
			
			updateSwitchIcon(false);
			applyPadding(false);
			if (playState == STATE_COMPLETED) {
				replayView.setVisibility(View.VISIBLE);
			}
			
			RelativeLayout.LayoutParams plp = (RelativeLayout.LayoutParams)coverView.getLayoutParams();
			plp.height=portraitHeight;
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			coverView.setLayoutParams(plp);
			
		}
	}

	/**
	 * Listener whose three callbacks are all empty.
	 */
	class EmptyAnimationListener implements AnimationListener {
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}

}
