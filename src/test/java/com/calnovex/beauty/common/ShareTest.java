/*
 * Tests the share bar of a shareable web page, checking the intent each share target sends and the
 * toast it leaves. openShareBar opens the page through WebViewTest.open and taps the title bar's
 * right image; on a shareable page that opens the share component instead of reloading. tap clicks
 * a target, runs pending main-looper work, and returns the next started activity, or null when
 * nothing started. No backend server is started here.
 */
package com.calnovex.beauty.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.android.util.AppContext;
import com.calnovex.beauty.Backend;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.share.ShareComponent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Share from a web page's share bar, through the Umeng share stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	/**
	 * The shared page's address; each share carries it either after the text or as the subject.
	 */
	static final String LINK = "http://127.0.0.1:18080/m/info/3";

	static String text() {
		// Built from AppContext.appName, so the expected text follows whatever name the app
		// reports.
		return "分享来自【" + AppContext.appName + "】，你的贴身美妆顾问，帮你从女生变女神。";
	}

	/** A shareable page, as a home banner opens it; its title bar's share button opens the share bar. */
	static Activity openShareBar() {
		WebViewFrag.WebViewParams params = new WebViewFrag.WebViewParams();
		params.url = LINK;
		params.title = "夏日防晒";
		params.shareable = true;
		Activity activity = WebViewTest.open(params);
		activity.findViewById(R.id.common_base_toptitle_right_img).performClick();
		// That button reloads when showRefresh is set; zero reloads shows it acted as share here.
		assertEquals(0, shadowOf(WebViewTest.webView(activity)).getReloadInvocations());
		assertTrue(((ShareComponent) activity.findViewById(R.id.sharecomponent)).isShowing());
		return activity;
	}

	static Intent tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Running posted work first makes sure the share result's toast and any started intent are
		// recorded before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	@After
	public void tearDown() throws Exception {
		// Called with null because this class starts no server of its own.
		Backend.stop(null);
	}

	@Test
	public void sinaGetsThePageTitleTextAndLinkAndTheResultShows() {
		Activity activity = openShareBar();
		Intent sent = tap(activity, R.id.share_sina);
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		// App name, a full-width colon, then the page title, e.g. appName + "：夏日防晒".
		assertEquals(AppContext.appName + "：夏日防晒", sent.getStringExtra(Intent.EXTRA_TITLE));
		// For this target the link follows the text with no separator and is also sent as the
		// subject.
		assertEquals(text() + LINK, sent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(LINK, sent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("分享成功啦", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void weChatNeedsItsAppQqSpaceNeedsQqAndNothingGoesOutOffline() {
		Activity activity = openShareBar();
		// Without the app installed nothing starts, and a toast asks for the client to be
		// installed.
		assertNull(tap(activity, R.id.share_weixin));
		assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
		// QQ space also starts nothing while QQ is not installed.
		assertNull(tap(activity, R.id.share_qqspace));

		// with WeChat installed the link goes as the target, not in the text
		ResolveInfo weChat = new ResolveInfo();
		weChat.activityInfo = new ActivityInfo();
		weChat.activityInfo.applicationInfo = new ApplicationInfo();
		weChat.activityInfo.applicationInfo.packageName = "com.tencent.mm";
		// An app counts as installed when a launcher-intent query returns its package, so one
		// resolve info with that package name is enough.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), weChat);
		Intent sent = tap(activity, R.id.share_weixin_friend);
		assertEquals("com.tencent.mm", sent.getPackage());
		// Here the text stays without the link, which goes only as the subject.
		assertEquals(text(), sent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(LINK, sent.getStringExtra(Intent.EXTRA_SUBJECT));

		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network means offline, so the share is refused before any intent and the
		// no-connection toast shows.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertNull(tap(activity, R.id.share_sina));
		assertEquals(activity.getString(R.string.net_noconnection), ShadowToast.getTextOfLatestToast());
	}
}
