/*
 * Checks that the device registers for push and that pushed messages open the right page, against
 * a backend server that each test starts and stops. Registration is observed through the server's
 * map from device token to user id. Bound polls that map, together with PushHelper's own flag,
 * until both match the expected state. Message handling goes through tap: it hands a raw message
 * to CoreService, runs the started service by hand, picks the newest notification and fires its
 * content intent. tap then returns the activity intent that was started, and lastAlert carries the
 * notification text back to the test. message builds the JSON payloads whose jumpMode chooses the
 * page.
 */
package com.calnovex.beauty.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.calnovex.beauty.Backend;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.receiver.PushHelper;
import com.calnovex.beauty.common.service.CoreService;
import com.calnovex.beauty.core.api.ApiUrls;
import com.calnovex.beauty.core.api2.BeautyApi;
import com.calnovex.beauty.core.ui.TabAct;
import com.calnovex.beauty.core.ui.beauty.frag.BeautyDetailAct;
import com.calnovex.beauty.core.ui.beauty.frag.CollegeFrag;
import com.calnovex.beauty.core.ui.splash.SplashAct;
import com.calnovex.beauty.core.ui.user.frag.LoginFrag;
import com.calnovex.beauty.core.ui.user.frag.UserCommentFrag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.BackendServer;

/** Push: the device registered from TabAct's start, and the messages CoreService hands on. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/**
	 * Static because Bound, a static nested class, reads it; each test gets the server assigned in
	 * setUp.
	 */
	private static BackendServer server;

	@Before
	public void setUp() throws Exception {
		// Every test starts with the server returned here, and tearDown stops it, so server-side
		// registrations are read from this test's server only.
		server = Backend.start();
	}

	@After
	public void tearDown() throws Exception {
		Backend.stop(server);
	}

	/** Whether this device is registered (and remembered as such) for a user, or not at all. */
	static final class Bound implements Backend.Condition {
		final boolean bound;

		Bound(boolean bound) {
			this.bound = bound;
		}

		@Override
		public boolean holds() {
			// The user id the server holds for this device's token; null when the token was never
			// registered or its entry was removed.
			Integer user = server.pushRegistrations().get(PushHelper.getDeviceToken());
			// Both sides must agree. Bound needs the app's flag plus a non-zero user id on the
			// server, so an entry stored with user 0 does not count as bound. Unbound needs the
			// flag cleared and no entry at all, not just a zero id.
			return bound ? PushHelper.isRegistered() && user != null && user != 0 : !PushHelper.isRegistered() && user == null;
		}
	}

	@Test
	public void tabStartRegistersTheDeviceForTheUserAndLogoutUnbindsIt() throws Exception {
		Backend.loginAs(server, "13800000031");
		TabAct tab = Robolectric.buildActivity(TabAct.class).setup().get();
		// Registration follows the tab's start without the test calling it, so the test waits on
		// the condition rather than asserting at once.
		Backend.await(new Bound(true));
		// One registration after the start shows the tab registered the 32-character token once,
		// not twice.
		assertEquals(32, PushHelper.getDeviceToken().length());
		assertEquals(1, server.pushRegistrations().size());

		// log out from the user tab
		tab.findViewById(R.id.login_out).performClick();
		// Logout asks for confirmation first; btn_left confirms it, after which both the local
		// flag and the server entry must go.
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.btn_left).performClick();
		Backend.await(new Bound(false));
	}

	@Test
	public void loggedOutStartLeavesTheDeviceBoundToNobody() throws Exception {
		Robolectric.buildActivity(TabAct.class).setup();
		// Running the posted main-looper work lets the start send its push requests before the
		// banner request below.
		shadowOf(Looper.getMainLooper()).idle();
		// the app's requests reach the server in the order it starts them: push, push/cancel, then this one
		Backend.Recorder last = new Backend.Recorder();
		BeautyApi.getHomepageBanners(last);
		// Because requests arrive in order, the banner reply proves that push and push/cancel were
		// already handled, so the empty check below does not race them.
		last.get();
		assertEquals(32, PushHelper.getDeviceToken().length());
		assertTrue(server.pushRegistrations().isEmpty());
	}

	/** Hands the message on as CoreService.start does, then taps the notification it shows (null: none). */
	static Intent tap(String message) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The count before the call lets tap tell "no new notification" apart from those left by
		// earlier calls; nothing clears them, so the count grows over a test.
		int before = notifications.getActiveNotifications().length;
		CoreService.start(app, message);
		// CoreService.start only queues a service intent, and Robolectric does not run it. The
		// test builds the service from that exact intent and runs onStartCommand with start id 1.
		Robolectric.buildService(CoreService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		StatusBarNotification[] shown = notifications.getActiveNotifications();
		if (shown.length == before) {
			return null;
		}
		// Several notifications may be active; the highest id is taken as the newest, which holds
		// only while ids grow with each one shown.
		StatusBarNotification latest = shown[0];
		for (StatusBarNotification each : shown) {
			latest = each.getId() > latest.getId() ? each : latest;
		}
		Notification notification = latest.getNotification();
		// The title is always the app name, whatever the message; only the text varies.
		assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
		lastAlert = notification.extras.getString(Notification.EXTRA_TEXT);
		// Sending the PendingIntent records the activity it opens on the application's shadow,
		// which is read back next.
		notification.contentIntent.send();
		return shadowOf(app).getNextStartedActivity();
	}

	/**
	 * Set by tap only when a notification was shown, so after a null return it still holds the
	 * text from the earlier call.
	 */
	static String lastAlert;

	static String message(int jumpMode, String extra) {
		// For example, message(2, ",\"infoId\":9") gives
		// {"aps":{"alert":"新消息2"},"jumpMode":2,"infoId":9}, so extra must be empty or start with a
		// comma.
		return "{\"aps\":{\"alert\":\"新消息" + jumpMode + "\"},\"jumpMode\":" + jumpMode + extra + "}";
	}

	static WebViewFrag.WebViewParams pageOf(Intent intent) {
		// Web pages open in SimpleFragAct; WebViewFrag's params travel in the bundle stored under
		// KEY_BUNDLE.
		return (WebViewFrag.WebViewParams) intent.getBundleExtra(SimpleFragAct.KEY_BUNDLE).getSerializable(WebViewFrag.EXTRA_PARAM);
	}

	static String activityOf(Intent intent) {
		return intent.getComponent().getClassName();
	}

	@Test
	public void eachJumpModeOpensItsPage() throws Exception {
		assertEquals(SplashAct.class.getName(), activityOf(tap(message(0, ""))));
		assertEquals("新消息0", lastAlert);

		Intent web = tap(message(1, ",\"link\":\"http://127.0.0.1:18080/m/info/3\",\"title\":\"专题\""));
		assertEquals(WebViewFrag.class, WebViewTest.fragmentOf(web));
		WebViewFrag.WebViewParams params = pageOf(web);
		assertEquals("http://127.0.0.1:18080/m/info/3", params.url);
		assertEquals("专题", params.title);
		// A pushed web page always opens as shareable, although the message sets no such flag.
		assertTrue(params.shareable);

		Intent detail = tap(message(2, ",\"infoId\":9"));
		assertEquals(BeautyDetailAct.class.getName(), activityOf(detail));
		assertEquals(9, detail.getIntExtra(BeautyDetailAct.EXTRA_ENTITY_ID, 0));

		// replies and messages ask for a login first
		assertEquals(LoginFrag.class, WebViewTest.fragmentOf(tap(message(3, ""))));
		assertEquals(LoginFrag.class, WebViewTest.fragmentOf(tap(message(4, ""))));
		Backend.loginAs(server, "13800000032");
		// After login the same modes 3 and 4 open the reply list and the messages page instead of
		// the login page.
		assertEquals(UserCommentFrag.class, WebViewTest.fragmentOf(tap(message(3, ""))));
		assertEquals(ApiUrls.getMessagesUrl(), pageOf(tap(message(4, ""))).url);

		assertEquals(CollegeFrag.class, WebViewTest.fragmentOf(tap(message(5, ""))));
		// Eight taps in this test showed eight notifications: modes 0, 1, 2, 3, 4, 3, 4 and 5,
		// none cleared.
		assertEquals(8, ((NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications().length);
	}

	@Test
	public void plainTextIsTheAlertAndMessagesWithoutAlertOrKnownModeShowNothing() throws Exception {
		// Text that is not JSON becomes the alert itself and opens the splash.
		assertEquals(SplashAct.class.getName(), activityOf(tap("今晚八点直播")));
		assertEquals("今晚八点直播", lastAlert);
		// JSON without an aps alert shows no notification even with a valid mode and link, so tap
		// sees the count unchanged and returns null.
		assertEquals(null, tap("{\"jumpMode\":1,\"link\":\"http://127.0.0.1:18080/m/info/3\"}"));
		// jumpMode 7 has no page, so nothing is shown.
		assertEquals(null, tap(message(7, "")));
		// a web message without a link and a detail without an id fall back to the splash
		assertEquals(SplashAct.class.getName(), activityOf(tap(message(1, ""))));
		// infoId 0 counts as no id.
		assertEquals(SplashAct.class.getName(), activityOf(tap(message(2, ",\"infoId\":0"))));
	}
}
