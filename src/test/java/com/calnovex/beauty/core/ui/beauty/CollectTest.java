/*
 * Exercises the collect buttons on BeautyDetailAct: one in the title bar and one in the page,
 * which are expected to share one state. The tests use the Screens helpers to open articles, log
 * in and poll conditions. After each change they check three places: the views' selected state,
 * the stub server's collect list for the phone, and UserApi's local record. A collect tap while
 * logged out leads to the login screen instead.
 */
package com.calnovex.beauty.core.ui.beauty;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;

import com.calnovex.beauty.Backend;
import com.calnovex.beauty.R;
import com.calnovex.beauty.core.ui.beauty.frag.BeautyDetailAct;
import com.calnovex.beauty.core.ui.user.frag.LoginFrag;
import com.calnovex.beauty.core.user.api.UserApi;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Issue 7 job 4: collect and uncollect on the detail screen (the video cover's button: VideoTest). */
@RunWith(RobolectricTestRunner.class)
public class CollectTest extends Screens {
	/**
	 * The account every test here logs in with; server.collects is looked up by it.
	 */
	static final String PHONE = "13900000002";

	@Test
	public void collectAfterLoginThenUncollect() throws Exception {
		BeautyDetailAct a = open(article(7));
		View title = a.findViewById(R.id.video_port_titlebar_collect);
		View inPage = a.findViewById(R.id.detail_iv_collect);
		// Logged out, the tap shows a toast and opens LoginFrag instead of collecting.
		title.performClick();
		assertEquals("登录后再收藏！", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginFrag.class, nextScreen(a));

		login(PHONE, 2);
		title.performClick();
		// The in-page view is polled although the tap was on the title bar view, so both change
		// together.
		until(() -> inPage.isSelected());
		assertTrue(title.isSelected());
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList(7), server.collects(PHONE));
		assertTrue(UserApi.isCollected(7));

		// Uncollecting from the other button shows that the two views stay in step in both
		// directions.
		inPage.performClick();
		until(() -> !title.isSelected());
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Collections.emptyList(), server.collects(PHONE));
		assertFalse(UserApi.isCollected(7));
	}

	@Test
	public void stateFromLocalCacheThenServer() throws Exception {
		// Only the local record is set, with no login and no server call, and the page must show
		// it as soon as it opens, with no wait.
		UserApi.addCollectId(3);
		BeautyDetailAct cached = open(article(3));
		assertTrue(cached.findViewById(R.id.video_port_titlebar_collect).isSelected());

		login(PHONE, 2);
		// get is called on the Recorder before the page opens, so the server already has article 7
		// collected; the title bar view shows selected afterwards, so 1 here means collected.
		Backend.Recorder r = new Backend.Recorder();
		UserApi.setItemCollected(7, 1, r);
		r.get();
		BeautyDetailAct a = open(article(7));
		View title = a.findViewById(R.id.video_port_titlebar_collect);
		until(title::isSelected);
		title.performClick(); // the server's state decides: this uncollects
		until(() -> !title.isSelected());
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Collections.emptyList(), server.collects(PHONE));
	}

	@Test
	public void secondQuickSwitchShowsItsOwnState() throws Exception {
		login(PHONE, 2);
		Backend.Recorder r = new Backend.Recorder();
		// Article 2 is collected on the server before the page opens; article 3 is not.
		UserApi.setItemCollected(2, 1, r);
		r.get();
		BeautyDetailAct a = open(article(3));
		ListView related = (ListView) a.findViewById(R.id.college_list);
		until(() -> related.getChildCount() == 3);
		run(1000); // the page's own fetch of the article has answered: rows take taps
		// Each latch from Backend.hold is taken just before a tap and counted down in order
		// further on, so the two switches are released one after the other.
		CountDownLatch first = Backend.hold();
		related.performItemClick(related.getChildAt(0), 0, 0); // article 2, collected
		CountDownLatch second = Backend.hold();
		related.performItemClick(related.getChildAt(1), 1, 1); // article 3, a tap before 2 has loaded
		first.countDown();
		until(() -> text(a, R.id.video_port_titlebar_title).equals("新手也能画好的眼线")); // 2 fetches its state
		second.countDown();
		until(() -> text(a, R.id.video_port_titlebar_title).equals("遮瑕的正确顺序"));
		run(1000);
		// The page ends on article 3, which is not collected, although article 2, which is, loaded
		// in between: its state must not carry over.
		assertFalse(a.findViewById(R.id.detail_iv_collect).isSelected());
		assertFalse(UserApi.isCollected(3));
	}
}
