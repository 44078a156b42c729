/*
 * Checks the debug environment screen reached from the user tab: it shows the current environment
 * and device token, copies the token to the clipboard, and switches the environment. The switch
 * logs the user out and closes the page, and the next application start picks the backend URLs for
 * the chosen environment. Re-running the application's `onCreate` stands in for a restart, and
 * toggling back shows the switch works both ways.
 */
package com.calnovex.beauty.core.ui.mock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.calnovex.beauty.AppConfig;
import com.calnovex.beauty.Backend;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.SimpleFragAct;
import com.calnovex.beauty.common.receiver.PushHelper;
import com.calnovex.beauty.core.ui.user.UserTabTest;
import com.calnovex.beauty.core.user.api.UserApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.server.BackendServer;

/** The debug-only environment screen, opened from the user tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class EnvironmentScreenTest {
	/**
	 * Started fresh per test and stopped in `tearDown`.
	 */
	BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = Backend.start();
	}

	@After
	public void tearDown() throws Exception {
		Backend.stop(server);
	}

	@Test
	public void showsEnvironmentAndTokenCopiesAndSwitchLogsOut() throws Exception {
		// A logged-in user is needed, so that the switch can be seen to log them out.
		Backend.loginAs(server, "13800000021");
		Activity tab = UserTabTest.openUserTab();
		// The switch row's right text names the environment in use, here the test one.
		TextView item = (TextView) tab.findViewById(R.id.usercenter_switch).findViewById(R.id.item_right_txt);
		assertEquals("测试环境", item.getText().toString());
		tab.findViewById(R.id.usercenter_switch).performClick();
		Intent next = shadowOf(tab).getNextStartedActivity();
		assertEquals(EnvirmentFrag.class, UserTabTest.screen(next));
		// The intent recorded from the tap is started for real to get the environment page.
		Activity page = Robolectric.buildActivity(SimpleFragAct.class, next).setup().get();
		// Read before the page's text is checked, because the displayed value must match it
		// exactly, followed by a newline.
		String token = PushHelper.getDeviceToken();
		assertTrue(((TextView) page.findViewById(R.id.note)).getText().toString().startsWith("当前环境为[测试环境]"));
		assertEquals("切换为[正式环境]", ((TextView) page.findViewById(R.id.switch_envirment)).getText().toString());
		assertEquals("deviceToken: " + token + "\n", ((TextView) page.findViewById(R.id.deviceToken)).getText().toString());

		page.findViewById(R.id.copy_operate).performClick();
		ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(token, clipboard.getText().toString());

		// Switching shows a toast, marks the production environment, clears the current user and
		// finishes the page; the toast is awaited because it arrives asynchronously.
		page.findViewById(R.id.switch_envirment).performClick();
		Backend.await(UserTabTest.toasted("切换成功，请重新打开APP"));
		assertTrue(UserApi.isProductionEnvironment());
		assertNull(UserApi.getCurrentUser());
		assertTrue(page.isFinishing());

		// the next start uses the chosen environment's backend, and switching back returns it
		RuntimeEnvironment.getApplication().onCreate();
		// Calling `onCreate` again re-reads the stored environment and rewrites `AppConfig.apiUrl`
		// and `AppConfig.mobileUrl`; the stub serves each environment on its own port.
		assertEquals("http://127.0.0.1:18081/api/", AppConfig.apiUrl);
		assertEquals("http://127.0.0.1:18081/m/", AppConfig.mobileUrl);
		// Toggling back to the test environment and restarting restores the first pair of URLs.
		UserApi.toggleEnvironment();
		RuntimeEnvironment.getApplication().onCreate();
		assertEquals("http://127.0.0.1:18080/api/", AppConfig.apiUrl);
		assertEquals("http://127.0.0.1:18080/m/", AppConfig.mobileUrl);
	}
}
