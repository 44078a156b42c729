/*
 * Tests the detail screen in video mode, with Robolectric's ShadowMediaPlayer as the player: play
 * and pause, seeking, split markers, bars that hide themselves, volume and brightness gestures,
 * full screen, the end of the video, the mobile network prompt, errors and the size of a wide
 * video. Before each test two media files are registered under the URLs the app plays, a create
 * listener stores each new player's shadow in player, and wifi is switched on. After each test the
 * time zone is restored and the last opened screen is paused, stopped and destroyed. Playback can
 * start only once surface() fires the surface callbacks, so every test calls it after opening.
 */
package com.calnovex.beauty.core.ui.beauty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;

import com.android.util.AppContext;
import com.calnovex.beauty.R;
import com.calnovex.beauty.core.ui.beauty.frag.BeautyDetailAct;
import com.calnovex.beauty.core.ui.user.frag.LoginFrag;

import java.util.Arrays;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Issue 7 job 2 (and job 4 on the video cover): video mode, ShadowMediaPlayer standing in for the device's player. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest extends Screens {
	/**
	 * Shadow of the newest MediaPlayer the app created, and null until the screen makes one.
	 */
	ShadowMediaPlayer player;
	/**
	 * A 120000 ms video, shown as 02:00, that takes 100 ms to prepare, kept as a field so
	 * errorOffersReplay can schedule an error on it.
	 */
	MediaInfo v1 = new MediaInfo(120000, 100);
	/**
	 * The default zone at the start, restored after each test because one test changes it.
	 */
	TimeZone zone = TimeZone.getDefault();

	@Before
	public void wifiAndVideos() {
		media("v1", v1);
		media("v2", new MediaInfo(60000, 100));
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> player = shadow);
		network(ConnectivityManager.TYPE_WIFI);
	}

	/** Leaves the video screen as a user does, which stops the player and its progress timer. */
	@After
	public void leaveScreen() {
		TimeZone.setDefault(zone);
		opened.pause().stop().destroy();
	}

	private static void media(String name, MediaInfo info) {
		// The data source must match the URL the app sets exactly, or the shadow player has no
		// media info for it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), Uri.parse("http://127.0.0.1:18080/video/" + name + ".mp4")), info);
	}

	/** The window system creates the video's surface (under Robolectric the test does). */
	private static SurfaceView surface(BeautyDetailAct a) {
		SurfaceView sv = (SurfaceView) a.findViewById(R.id.videoview);
		SurfaceHolder holder = shadowOf(sv).getFakeSurfaceHolder();
		// Only callbacks registered by this point receive surfaceCreated, so this must run after
		// the screen has attached its holder callback.
		for (SurfaceHolder.Callback cb : shadowOf(sv).getFakeSurfaceHolder().getCallbacks()) {
			cb.surfaceCreated(holder);
		}
		return sv;
	}

	private static int visibility(BeautyDetailAct a, int id) {
		return a.findViewById(id).getVisibility();
	}

	private static boolean splitSelected(BeautyDetailAct a, int i) {
		return ((ViewGroup) a.findViewById(R.id.viewsplits)).getChildAt(i).isSelected();
	}

	@Test
	public void playPauseSeekSplitsAndBars() throws Exception {
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata")); // times show no zone offset, here +05:30
		BeautyDetailAct a = open(article(1));
		assertEquals("三分钟搞定通勤妆", text(a, R.id.detail_video_title));
		assertEquals(View.VISIBLE, visibility(a, R.id.video_coverView));
		SurfaceView sv = surface(a);
		// Waits for the cover to hide and playback to start, which needs the surface created
		// above.
		until(() -> visibility(a, R.id.video_coverView) == View.GONE && player.getState() == State.STARTED);
		// The total time is the registered 120000 ms, formatted as minutes and seconds.
		assertEquals("02:00", text(a, R.id.total_time));
		assertEquals("00:35", text(((ViewGroup) a.findViewById(R.id.viewsplits)).getChildAt(1), R.id.item_time));

		drag(sv, 100, 100, 100, 100); // a tap shows the bars
		assertEquals(View.VISIBLE, visibility(a, R.id.bottom_layout));
		a.findViewById(R.id.play_btn).performClick();
		assertEquals(State.PAUSED, player.getState());
		a.findViewById(R.id.play_btn).performClick();
		assertEquals(State.STARTED, player.getState());

		SeekBar bar = (SeekBar) a.findViewById(R.id.seekbar);
		run(100);
		// This is the centre of the track between the paddings; for example, a width of 500 with
		// 20 on each side gives 20 + 460 / 2 = 250, and a tap there seeks to half of 120000 ms.
		float half = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 2f;
		drag(bar, half, 5, half, 5);
		assertEquals("01:00", text(a, R.id.play_time));
		run(100);
		// The 1000 ms tolerance allows for the slice the player ran after the seek.
		assertEquals(60000, player.getCurrentPositionRaw(), 1000);
		until(() -> splitSelected(a, 1)); // the playing position marks its split: 01:00 is in the one from 00:35

		((ViewGroup) a.findViewById(R.id.viewsplits)).getChildAt(2).performClick();
		// Clicking the third split seeks to where it starts, and the player must be within 100 ms
		// of 90000.
		run(100);
		assertEquals(90000, player.getCurrentPositionRaw(), 100);
		assertTrue(splitSelected(a, 2));
		run(6000); // the bars hide by themselves
		assertEquals(View.GONE, visibility(a, R.id.bottom_layout));
	}

	@Test
	public void gesturesFullScreenAndRecommendedAtTheEnd() throws Exception {
		// Brightness starts at 100 out of 255, so the downward drag can be seen to lower it.
		Settings.System.putInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
		ActivityController<BeautyDetailAct> c = byId(1);
		BeautyDetailAct a = c.get();
		// The drags below use the view's width, so the test waits until layout has given it a
		// size.
		until(() -> a.findViewById(R.id.videoview).getWidth() > 0);
		SurfaceView sv = surface(a);
		until(() -> player.getState() == State.STARTED);

		AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
		int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Near the right edge the gesture controls volume, and moving 50 px up must raise it.
		drag(sv, sv.getWidth() - 10, 150, sv.getWidth() - 10, 100); // right half, up
		assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > volume);
		drag(sv, 10, 100, 10, 150); // left half, down
		int brightness = Settings.System.getInt(app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
		assertTrue(brightness < 100);
		// The window brightness is the system value scaled to the range 0 to 1, so a setting of 90
		// gives about 0.353.
		assertEquals(brightness / 255f, a.getWindow().getAttributes().screenBrightness, 0.001f);

		a.findViewById(R.id.video_switch).performClick();
		// The click only requests landscape, and rotate then applies the configuration, after
		// which bottombar is hidden.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
		rotate(c, "+land");
		assertEquals(View.GONE, visibility(a, R.id.bottombar));
		// A drag from the left edge to the right edge seeks far enough forward to reach the end,
		// where landscape shows the recommended cover.
		drag(sv, 10, 100, sv.getWidth() - 10, 100); // a long swipe forward reaches the end
		until(() -> visibility(a, R.id.recom_cover) == View.VISIBLE);

		View collect = a.findViewById(R.id.iv_collect); // job 4 on the cover: login first
		collect.performClick();
		// Collecting while logged out starts the login screen instead of collecting.
		assertEquals(LoginFrag.class, nextScreen(a));
		login("13900000002", 2);
		collect.performClick();
		until(collect::isSelected);
		// After login the server has article 1 recorded as collected for that phone.
		assertEquals(Arrays.asList(1), server.collects("13900000002"));

		GridView grid = (GridView) a.findViewById(R.id.videos);
		// Six recommended videos are expected, and clicking the third loads it into the same
		// screen.
		until(() -> grid.getChildCount() == 6);
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		until(() -> text(a, R.id.detail_video_title).equals("新手也能画好的眼线") && player.getState() == State.STARTED);
		assertEquals(View.GONE, visibility(a, R.id.recom_cover));

		a.findViewById(R.id.video_switch).performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
		rotate(c, "+port");
		assertEquals(View.VISIBLE, visibility(a, R.id.bottombar));
	}

	@Test
	public void mobileNetworkAsksBeforePlaying() throws Exception {
		// With a mobile network the screen asks before it loads the video.
		network(ConnectivityManager.TYPE_MOBILE);
		BeautyDetailAct a = open(article(1));
		surface(a);
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertEquals("当前非wifi环境，是否立即加载视频？", text(dialog, R.id.dialog_content));
		dialog.findViewById(R.id.btn_right).performClick();
		// player stays null until the prompt is confirmed, hence the null check.
		until(() -> player != null && player.getState() == State.STARTED);
	}

	@Test
	public void endInPortraitOffersReplay() throws Exception {
		BeautyDetailAct a = open(article(1));
		SurfaceView sv = surface(a);
		// Waiting for a position above zero makes sure the drag seeks in a video that is already
		// running.
		until(() -> player.getState() == State.STARTED && player.getCurrentPositionRaw() > 0);
		drag(sv, 10, 100, sv.getWidth() - 10, 100);
		// In portrait the end shows the replay view and not the recommended cover.
		until(() -> visibility(a, R.id.replay) == View.VISIBLE);
		assertEquals(View.GONE, visibility(a, R.id.recom_cover));
		a.findViewById(R.id.btn_replay).performClick();
		assertEquals(State.STARTED, player.getState());
		assertEquals(View.GONE, visibility(a, R.id.replay));
	}

	@Test
	public void errorOffersReplay() throws Exception {
		// Schedules an error 1000 ms into v1, with what 1 and extra 0.
		v1.scheduleErrorAtOffset(1000, 1, 0);
		BeautyDetailAct a = open(article(1));
		surface(a);
		until(() -> visibility(a, R.id.replay) == View.VISIBLE);
		assertEquals("播放错误", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.btn_replay).performClick();
		assertEquals(View.GONE, visibility(a, R.id.replay));
		// Replay hides the replay view and shows loading while the video prepares again.
		assertEquals(View.VISIBLE, visibility(a, R.id.video_loading));
	}

	@Test
	public void wideVideoFitsTheScreenWidth() throws Exception {
		// For example, min 720 and bar 300 give a width of 1368 and a height of 360, so the
		// expected cover height is 360 * 720 / 1368 = 189.
		int min = Math.min(AppContext.screenWidth, AppContext.screenHeight);
		int bar = app().getResources().getDimensionPixelSize(R.dimen.videobar);
		int width = min * 19 / 10; // width/min 1.9 > height/bar 1.2: the width fills the screen
		int height = bar * 6 / 5;
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> {
			player = shadow;
			// Sets the shadow's own size fields so the app reads this video size from the player.
			ReflectionHelpers.setField(shadow, "videoWidth", width);
			ReflectionHelpers.setField(shadow, "videoHeight", height);
		});
		BeautyDetailAct a = open(article(1));
		surface(a);
		until(() -> player.getState() == State.STARTED);
		// The tolerance of 1 allows for rounding in the integer scaling.
		assertEquals(height * min / width, a.findViewById(R.id.video_coverView).getLayoutParams().height, 1);
	}
}
