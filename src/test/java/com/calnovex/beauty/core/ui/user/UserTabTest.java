/*
 * Robolectric tests that open the user tab of TabAct against a local backend. setUp starts a fresh
 * backend before each test and tearDown stops it. Each test builds the tab through openUserTab,
 * clicks its views, and then polls with Backend.await until the screen or the server shows the
 * expected result. The static helpers read label text and menu hints by view id, and wrap those
 * reads as Backend.Condition values that await can check again and again. Other helpers unpack the
 * SimpleFragAct intents that clicks start, so a test can assert which fragment, argument or web
 * URL a menu item asked for.
 */
package com.calnovex.beauty.core.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.util.AppContext;
import com.calnovex.beauty.AppConfig;
import com.calnovex.beauty.Backend;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.SimpleFragAct;
import com.calnovex.beauty.common.WebViewFrag;
import com.calnovex.beauty.common.receiver.PushHelper;
import com.calnovex.beauty.core.api.user.model.CookieHelper;
import com.calnovex.beauty.core.ui.TabAct;
import com.calnovex.beauty.core.ui.user.frag.LoginFrag;
import com.calnovex.beauty.core.user.api.UserApi;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.BackendServer;

/** The user tab of TabAct: header, menu, logout, and the web pages and update check it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class UserTabTest {
	/**
	 * The number Backend.loginAs signs in with; userTabShowsProfileUnreadCountsAndVersion expects
	 * it to come back as user id 3 with nickname 小美.
	 */
	static final String PHONE = "13800138000";
	/**
	 * Replaced inside updateCheckShowsDialogNewestToastOrFailure after that test stops it, so
	 * tearDown always stops the instance that is currently running.
	 */
	BackendServer server;
	Activity tab;

	@Before
	public void setUp() throws Exception {
		server = Backend.start();
	}

	@After
	public void tearDown() throws Exception {
		Backend.stop(server);
	}

	/** Starts the app's main screen, opens the user tab and lets its requests answer. */
	public static Activity openUserTab() throws InterruptedException {
		// setup() takes the activity through create, start and resume before the user tab banner
		// is clicked.
		Activity tab = Robolectric.buildActivity(TabAct.class).setup().get();
		tab.findViewById(R.id.tab_user_banner).performClick();
		// The counter sits in a one-element array because a lambda can only capture effectively
		// final locals. The condition first turns true on its 31st check, so this waits a fixed
		// number of rounds for the tab's requests rather than for any particular answer.
		int[] rounds = {0};
		Backend.await(() -> ++rounds[0] > 30);
		return tab;
	}

	/**
	 * Throws NullPointerException if the id is not in the activity's layout, and
	 * ClassCastException if that view is not a TextView.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String hint(Activity a, int menuId) {
		// Every menu row holds its own item_right_txt. Starting the lookup from the row found by
		// menuId picks that row's right-hand text, not the first match in the whole layout.
		return ((TextView) a.findViewById(menuId).findViewById(R.id.item_right_txt)).getText().toString();
	}

	static Backend.Condition shows(Activity a, int id, String text) {
		// The view is read again each time the condition is checked, so await sees text that
		// changes after a response arrives.
		return () -> text.equals(text(a, id));
	}

	public static Backend.Condition toasted(String text) {
		// Only the most recent toast counts. A matching toast followed by another one fails, and
		// with no toast at all equals gets null and gives false.
		return () -> text.equals(ShadowToast.getTextOfLatestToast());
	}

	/** The screen SimpleFragAct was asked to show. */
	public static Class<?> screen(Intent intent) {
		// An intent without FragActParams under key_param gives null here, so reading fragClass
		// throws NullPointerException.
		return ((SimpleFragAct.FragActParams) intent.getSerializableExtra("key_param")).fragClass;
	}

	static Serializable arg(Intent intent, String key) {
		// Fragment arguments travel in a Bundle under key_bundle. An intent without that bundle
		// throws NullPointerException.
		return intent.getBundleExtra("key_bundle").getSerializable(key);
	}

	static String webUrl(Intent intent) {
		// The screen is asserted first, so a wrong screen fails as a clear class mismatch instead
		// of a ClassCastException on the params.
		assertEquals(WebViewFrag.class, screen(intent));
		return ((WebViewFrag.WebViewParams) arg(intent, WebViewFrag.EXTRA_PARAM)).url;
	}

	@Test
	public void userTabShowsProfileUnreadCountsAndVersion() throws Exception {
		Backend.loginAs(server, PHONE);
		// The feedback is sent and its reply is awaited through Recorder.get before the tab opens,
		// so the tab's first requests come after it.
		Backend.Recorder feedback = new Backend.Recorder();
		UserApi.submitFeedback("你好", feedback);
		feedback.get();
		tab = openUserTab();
		Backend.await(shows(tab, R.id.user_nickname, "小美"));
		// Both hints sit in one condition, so the wait ends only when both have arrived, in
		// whatever order.
		Backend.await(() -> "2条未读".equals(hint(tab, R.id.usercenter_comment)) && "1条未读".equals(hint(tab, R.id.usercenter_msgs)));
		assertEquals("v" + AppContext.appVersion, hint(tab, R.id.usercenter_check_update));
		assertEquals("退出登录", text(tab, R.id.login_out));
		assertEquals(3, UserApi.getCurrentUser().id);
	}

	@Test
	public void loggedOutMenuOpensLoginForEachTarget() throws Exception {
		tab = openUserTab();
		assertEquals("立即登录", text(tab, R.id.user_nickname));
		assertEquals("登录", text(tab, R.id.login_out));
		// A logged-out tab shows an empty hint on the messages row, not a zero count.
		assertEquals("", hint(tab, R.id.usercenter_msgs));
		// items and targets are parallel arrays. The row at index i must open LoginFrag with
		// targets[i]; for example, usercenter_post must open it with POST_LIST.
		int[] items = {R.id.usercenter_collect, R.id.usercenter_post, R.id.usercenter_feedback, R.id.usercenter_comment, R.id.usercenter_msgs};
		LoginFrag.LoginTarget[] targets = {LoginFrag.LoginTarget.COLLECT, LoginFrag.LoginTarget.POST_LIST,
				LoginFrag.LoginTarget.Feedback, LoginFrag.LoginTarget.USER_COMMENT, LoginFrag.LoginTarget.USER_MSG};
		for (int i = 0; i < items.length; i++) {
			tab.findViewById(items[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each pass of the loop sees
			// only the intent started by its own click.
			Intent next = shadowOf(tab).getNextStartedActivity();
			assertEquals(LoginFrag.class, screen(next));
			assertEquals(targets[i], arg(next, "PARAM_LOGIN_TARGET"));
		}
		tab.findViewById(R.id.login_out).performClick();
		assertEquals(LoginFrag.class, screen(shadowOf(tab).getNextStartedActivity()));
	}

	@Test
	public void logoutAfterConfirmClearsLocalStateAndUnbindsPush() throws Exception {
		Backend.loginAs(server, PHONE);
		// Local state is seeded here so that the checks after logout can show it was wiped.
		CookieHelper.saveCookie("token=x; path=/");
		UserApi.addCollectId(1);
		tab = openUserTab();
		String device = PushHelper.getDeviceToken();
		// The wait lasts until the push registration for this device has reached the server; it is
		// then expected to be bound to user id 3.
		Backend.await(() -> server.pushRegistrations().containsKey(device));
		assertEquals(Integer.valueOf(3), server.pushRegistrations().get(device));
		// A nonzero count before logout is what lets the zero check after logout prove a reset.
		assertTrue(UserApi.getCommentCount() > 0);

		tab.findViewById(R.id.login_out).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确定要退出登录吗?", ((TextView) confirm.findViewById(R.id.dialog_content)).getText().toString());
		// btn_left is the button that confirms the logout in this dialog.
		confirm.findViewById(R.id.btn_left).performClick();
		Backend.await(() -> !server.pushRegistrations().containsKey(device));
		Backend.await(shows(tab, R.id.login_out, "登录"));
		assertNull(UserApi.getCurrentUser());
		assertNull(CookieHelper.getCookie());
		assertEquals(0, UserApi.getCollectCount() + UserApi.getCommentCount() + UserApi.getMsgCount());
		assertEquals("立即登录", text(tab, R.id.user_nickname));
	}

	@Test
	public void menuOpensAboutMessagesPostsAndNewPostPages() throws Exception {
		Backend.loginAs(server, PHONE);
		tab = openUserTab();
		tab.findViewById(R.id.usercenter_about_us).performClick();
		// The about page receives AppConfig.channel as versionNum, not the app version.
		assertTrue(webUrl(shadowOf(tab).getNextStartedActivity()).endsWith("/m/about?from=app&type=1&versionNum=" + AppConfig.channel));
		tab.findViewById(R.id.usercenter_msgs).performClick();
		assertTrue(webUrl(shadowOf(tab).getNextStartedActivity()).endsWith("/m/h5/messages.html"));
		tab.findViewById(R.id.usercenter_post).performClick();
		assertTrue(webUrl(shadowOf(tab).getNextStartedActivity()).endsWith("/m/post/my.html"));

		tab.findViewById(R.id.tab_post_banner).performClick();
		Intent newPost = shadowOf(tab).getNextStartedActivity();
		assertTrue(webUrl(newPost).endsWith("/m/post/new.html?nav=hide"));
		// The SimpleFragAct is built from the started intent so the test can see what its WebView
		// actually loads.
		Activity page = Robolectric.buildActivity(SimpleFragAct.class, newPost).setup().get();
		String local = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
		// The WebView is expected to load new.html from a localhost server on some port, not the
		// /m/post/new.html address in the intent.
		assertTrue(local.matches("http://localhost:\\d+/new.html"));
		// A 200 response shows that a server is really answering at that local address.
		assertEquals(200, ((HttpURLConnection) new URL(local).openConnection()).getResponseCode());
		page.finish();
	}

	@Test
	public void updateCheckShowsDialogNewestToastOrFailure() throws Exception {
		tab = openUserTab();
		// The installed version code is kept so it can be restored after the first check.
		int installed = AppContext.versionCode;
		// Version code 1 is below the server's version, so the check offers an update and shows
		// the update dialog.
		AppContext.versionCode = 1;
		tab.findViewById(R.id.usercenter_check_update).performClick();
		Backend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.umeng_update_content) != null);
		assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.umeng_update_content)).getText().toString().contains("评论支持回复"));

		// With the real version code back in place, the same click leads to the version_newest
		// toast.
		AppContext.versionCode = installed;
		tab.findViewById(R.id.usercenter_check_update).performClick();
		Backend.await(toasted(tab.getString(R.string.version_newest)));

		// With the backend stopped, the check cannot connect, and the tab should toast 检测失败.
		server.stop();
		tab.findViewById(R.id.usercenter_check_update).performClick();
		Backend.await(toasted("检测失败"));
		// A new backend is started so that tearDown has a running server to stop.
		server = Backend.start();
	}
}
