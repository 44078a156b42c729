/*
 * Drives TabAct through its four tabs by tapping banners and by synthetic swipes on the main
 * ViewPager, and checks the exit by two back presses. BANNERS and LABELS are parallel arrays in
 * pager order, so entry i of each belongs to tab i. setUp starts the stub backend and builds
 * TabAct fresh for every test. swipe is static and also used by StartTest for the guide pager.
 */
package com.calnovex.beauty.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.calnovex.beauty.Backend;
import com.calnovex.beauty.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stub.server.BackendServer;

/** TabAct's own jobs: switching tabs by tap and by swipe, leaving with back twice. */
@RunWith(RobolectricTestRunner.class)
public class TabActTest {

	/**
	 * Tap targets in pager order: tapping entry i is expected to show page i.
	 */
	private static final int[] BANNERS = {R.id.tab_homepage_banner, R.id.tab_category_banner, R.id.tab_album_banner, R.id.tab_user_banner};
	/**
	 * Views whose selected state marks the current tab, in the same order as BANNERS.
	 */
	private static final int[] LABELS = {R.id.tab_homepage, R.id.tab_category, R.id.tab_album, R.id.tab_user};

	private BackendServer server;
	private TabAct tab;

	@Before
	public void setUp() throws Exception {
		server = Backend.start();
		tab = Robolectric.buildActivity(TabAct.class).setup().get();
	}

	@After
	public void tearDown() throws Exception {
		Backend.stop(server);
	}

	/** The pager shows page index and only that tab's label is selected. */
	private void assertTab(int index) {
		assertEquals(index, ((ViewPager) tab.findViewById(R.id.viewpager)).getCurrentItem());
		for (int i = 0; i < LABELS.length; i++) {
			// The message carries the tab index so a failure names the wrong label.
			assertEquals("tab " + i, i == index, tab.findViewById(LABELS[i]).isSelected());
		}
	}

	/** A finger drag across the lower part of the pager, by dx pixels; then the pager settles. */
	static void swipe(ViewPager pager, int dx) {
		// A leftward drag (dx < 0) starts at 90% of the width and a rightward one at 10%, so the
		// whole move stays inside the pager; for example, width 1000 and dx -200 go from x 900 to
		// 700.
		float x = dx < 0 ? pager.getWidth() * 0.9f : pager.getWidth() * 0.1f;
		// y sits 20 pixels above the bottom edge; the pager must already be laid out, or y would
		// be negative.
		float y = pager.getHeight() - 20;
		long t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Ten moves of dx/10 each, 10 ms apart: with dx -200 the finger passes 880, 860 and so on
		// to 700 at t+100, and the up event at t+110 ends the gesture.
		for (int i = 1; i <= 10; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dx, y, 0));
		// the pager settles on the page in its draw passes, which the host does not run
		for (int i = 0; i < 20; i++) {
			// Each pass advances the main looper by 50 ms and lets the scroller step, so the 20
			// passes cover one second of settling.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			pager.computeScroll();
		}
	}

	@Test
	public void tabsSwitchByTapAndBySwipe() {
		assertTab(0);
		// Taps go from the last tab down to the home tab, so every tap changes the tab, including
		// the final return to 0.
		for (int i = BANNERS.length - 1; i >= 0; i--) {
			tab.findViewById(BANNERS[i]).performClick();
			assertTab(i);
		}
		// one tracking event a tap for tabs 1 to 3, none for the home tab
		int events = 0;
		// Counts log lines under the MobclickAgent tag whose message starts with event TB_000.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
			events += item.msg.startsWith("event TB_000") ? 1 : 0;
		}
		assertEquals(3, events);
		// on the home tab a swipe turns the home pager's own pages; from the sort tab on it turns tabs
		tab.findViewById(R.id.tab_category_banner).performClick();
		ViewPager pager = (ViewPager) tab.findViewById(R.id.viewpager);
		swipe(pager, -200);
		assertTab(2);
		swipe(pager, -200);
		assertTab(3);
		swipe(pager, 200);
		assertTab(2);
	}

	@Test
	public void backTwiceWithinOneAndAHalfSecondsLeaves() throws Exception {
		// The first press only shows the exit hint and leaves the activity open.
		tab.onBackPressed();
		assertEquals("再按一次返回键退出应用", ShadowToast.getTextOfLatestToast());
		assertFalse(tab.isFinishing());

		// TabAct times the presses with System.currentTimeMillis, which runs in real time here
		Thread.sleep(1600);
		// 1600 ms is past the window, so this press counts as a new first press and shows a second
		// toast.
		tab.onBackPressed();
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(tab.isFinishing());

		// This press comes right after the previous one, inside the window, and finishes TabAct.
		tab.onBackPressed();
		assertTrue(tab.isFinishing());
	}
}
