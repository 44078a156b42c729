/*
 * Follows the launch chain by building each activity from the intent its predecessor started, and
 * checks that the guide shows only on the first run. setUp starts the stub backend and tearDown
 * stops it. Splash timing is driven by idling the main looper for a second, not by real waits.
 * next and recommend are package-visible statics, also used by ScreensTest.
 */
package com.calnovex.beauty.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.util.storage.PrefsUtil;
import com.calnovex.beauty.Backend;
import com.calnovex.beauty.R;
import com.calnovex.beauty.core.entity.BeautyEntity;
import com.calnovex.beauty.core.ui.homepage.frag.RecommendFrag;
import com.calnovex.beauty.core.ui.splash.EntryAct;
import com.calnovex.beauty.core.ui.splash.GuideAct;
import com.calnovex.beauty.core.ui.splash.SplashAct;
import com.calnovex.beauty.core.user.api.UserApi;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.BackendServer;

/** The start as the launcher runs it: EntryAct -> SplashAct -> GuideAct (first run only) -> TabAct. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * The login before each start is put in place through this server.
	 */
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = Backend.start();
	}

	@After
	public void tearDown() throws Exception {
		Backend.stop(server);
	}

	/** Builds the activity the given one started, after checking which it is. */
	static Activity next(Activity from, Class<? extends Activity> expected) {
		// The intent is removed from the queue; if the activity started nothing it is null and the
		// next line throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Class names from the component are compared, so flags and extras on the intent do not
		// affect the check.
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// The new activity is built from that very intent, so its extras reach onCreate.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** The home tab's recommend list (the first page of the home pager). */
	static RecommendFrag recommend(Activity tab) {
		// Index 0 of TabAct's fragments is taken as the home tab and index 0 of its children as
		// the recommend page; another fragment order breaks the casts.
		Fragment home = ((TabAct) tab).getSupportFragmentManager().getFragments().get(0);
		return (RecommendFrag) home.getChildFragmentManager().getFragments().get(0);
	}

	@Test
	public void firstStartShowsGuideThenHomeListSecondStartSkipsGuide() throws Exception {
		// a user left from before the first run is logged out by it; one logged in since stays
		Backend.loginAs(server, "13800138000");
		Activity entry = Robolectric.buildActivity(EntryAct.class).setup().get();
		// EntryAct finishes at once after starting SplashAct.
		assertTrue(entry.isFinishing());
		Activity splash = next(entry, SplashAct.class);
		// One second of main looper time runs the splash's delayed work so it finishes and starts
		// the next screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(splash.isFinishing());
		assertNull(UserApi.getCurrentUser());

		Activity guide = next(splash, GuideAct.class);
		ViewPager pages = (ViewPager) guide.findViewById(R.id.pager);
		// Three guide pages, so index 2 is the last one.
		assertEquals(3, pages.getAdapter().getCount());
		pages.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Which page view holds the listener is not assumed: every attached page that has one is
		// clicked.
		for (int i = 0; i < pages.getChildCount(); i++) {
			View page = pages.getChildAt(i);
			if (page.hasOnClickListeners()) {
				page.performClick();
			}
		}
		assertTrue(guide.isFinishing());

		final RecommendFrag home = recommend(next(guide, TabAct.class));
		// Null is checked before count, as the adapter may be unset before the list has data.
		Backend.await(() -> home.getAdapter() != null && home.getAdapter().getCount() == 10);
		assertEquals("眉形与脸型搭配", ((BeautyEntity) home.getAdapter().getItem(0)).title);

		// After the first run, a login made now is expected to survive the start, and SplashAct
		// goes straight to TabAct.
		Backend.loginAs(server, "13800138000");
		Activity second = next(Robolectric.buildActivity(EntryAct.class).setup().get(), SplashAct.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		next(second, TabAct.class);
		assertNotNull(UserApi.getCurrentUser());
	}

	/** Besides a tap on the last image, a swipe on past the last page ends the guide. */
	@Test
	public void guideEndsBySwipingPastTheLastPage() {
		Activity guide = Robolectric.buildActivity(GuideAct.class).setup().get();
		ViewPager pages = (ViewPager) guide.findViewById(R.id.pager);
		// A dx of -200 drags right to left and moves one page forward, so two swipes reach index
		// 2.
		TabActTest.swipe(pages, -200);
		TabActTest.swipe(pages, -200);
		assertEquals(2, pages.getCurrentItem());
		assertFalse(guide.isFinishing());
		// With no page after index 2, this third swipe finishes the guide, stores SHOW_GUIDE_KEY
		// as true and starts TabAct.
		TabActTest.swipe(pages, -200);
		assertTrue(guide.isFinishing());
		assertTrue(PrefsUtil.getBoolean(GuideAct.SHOW_GUIDE_KEY, false));
		assertEquals(TabAct.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
	}
}
