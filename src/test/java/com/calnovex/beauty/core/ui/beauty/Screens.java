/*
 * Gives the detail screen tests a fresh backend server for each test, plus static helpers that
 * drive the Robolectric main looper, log a user in, fetch an article, open or rotate the detail
 * activity, read texts, set the network and inject touches. The server starts in the @Before and
 * stops in the @After, so login, which asks that server for a token, works only inside a test.
 * open and byId keep the last controller in the static opened, which subclasses use to tear the
 * screen down. Because opened is static, the helpers assume tests run one at a time.
 */
package com.calnovex.beauty.core.ui.beauty;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calnovex.beauty.Backend;
import com.calnovex.beauty.common.SimpleFragAct;
import com.calnovex.beauty.core.api.response.ArticleListResponse;
import com.calnovex.beauty.core.api.user.model.UserInfo;
import com.calnovex.beauty.core.api2.BeautyApi;
import com.calnovex.beauty.core.entity.BeautyEntity;
import com.calnovex.beauty.core.ui.beauty.frag.BeautyDetailAct;
import com.calnovex.beauty.core.user.api.UserApi;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import stub.server.BackendServer;

/** Base of the detail screen tests: the backend replacement, time, network, login, touches, the screen a tap opened. */
abstract class Screens {
	/**
	 * The backend for the current test, replaced by startServer before every test.
	 */
	BackendServer server;

	@Before
	public void startServer() throws Exception {
		server = Backend.start();
	}

	@After
	public void stopServer() throws Exception {
		Backend.stop(server);
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Lets ms of app time pass: answers arrive from worker threads, delayed tasks and the player run. */
	static void run(int ms) throws InterruptedException {
		// Steps in 100 ms slices, so durations round up: run(250) idles three slices, or 300 ms of
		// looper time, and run(50) still idles one.
		for (int i = 0; i < ms; i += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// The short real sleep lets worker threads post their answers to the main looper
			// before the next slice drains it.
			Thread.sleep(10);
		}
	}

	static void until(Backend.Condition condition) throws InterruptedException {
		// Checks at most 400 times with 100 ms of looper time between checks, about 40 s in all,
		// and returns as soon as the condition holds.
		for (int i = 0; i < 400 && !condition.holds(); i++) {
			run(100);
		}
		// Re-checks once more, so a condition that turned true during the last slice still passes.
		assertTrue("timed out", condition.holds());
	}

	/** A logged-in user as the app stores one after its login: token and id. */
	void login(String phone, int id) {
		UserInfo user = new UserInfo();
		user.phone = phone;
		user.id = id;
		// The token is issued by the running server, so login must come after startServer.
		user.token = server.issueToken(phone);
		UserApi.saveUser(user);
	}

	/** The article as the server has it (what a list row hands to the detail screen). */
	static BeautyEntity article(int id) throws InterruptedException {
		Backend.Recorder r = new Backend.Recorder();
		BeautyApi.getInfoDetail(id, r);
		// Only the first article of the response is returned, and an empty list makes get(0)
		// throw.
		return r.<ArticleListResponse>get().articles.get(0);
	}

	static BeautyDetailAct open(BeautyEntity entity) {
		return open(new Intent(app(), BeautyDetailAct.class).putExtra(BeautyDetailAct.EXTRA_ENTITY, entity));
	}

	/** The detail screen opened last. */
	static ActivityController<BeautyDetailAct> opened;

	static BeautyDetailAct open(Intent intent) {
		// setup() takes the activity through creation to a resumed, visible state before it is
		// returned, and the controller is kept in opened for the test's teardown.
		opened = Robolectric.buildActivity(BeautyDetailAct.class, intent).setup();
		return opened.get();
	}

	/** The detail opened by id, with its controller for rotating it. */
	static ActivityController<BeautyDetailAct> byId(int id) {
		// Same as open, but the Intent comes from the screen's own createIntent for an id rather
		// than a whole entity.
		return opened = Robolectric.buildActivity(BeautyDetailAct.class, BeautyDetailAct.createIntent(app(), id)).setup();
	}

	/** The device turns: qualifiers "+land" or "+port". */
	static void rotate(ActivityController<BeautyDetailAct> c, String qualifiers) {
		// The qualifiers must be set before configurationChange hands the new configuration to the
		// activity, or the activity would see the old orientation.
		RuntimeEnvironment.setQualifiers(qualifiers);
		c.configurationChange();
	}

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	static String text(View root, int id) {
		// A missing id gives a NullPointerException, and a view that is not a TextView gives a
		// ClassCastException.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** type: ConnectivityManager.TYPE_WIFI or TYPE_MOBILE; -1 for no network. */
	static void network(int type) {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Any negative type clears the active network so the app sees no connection, and any other
		// value gives a connected network of that type.
		shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				type, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** The fragment class of the SimpleFragAct screen the activity started last. */
	static Class<?> nextScreen(Activity a) {
		// getNextStartedActivity removes the Intent from the shadow's queue, so each call sees the
		// next start, and with nothing started the cast below fails on null.
		Intent i = shadowOf(a).getNextStartedActivity();
		return ((SimpleFragAct.FragActParams) i.getSerializableExtra("key_param")).fragClass;
	}

	/** A finger put down at (x0, y0), moved to (x1, y1) and lifted. */
	static void drag(View v, float x0, float y0, float x1, float y1) {
		// All three events share the down time t, with the move 10 ms and the lift 20 ms later,
		// and equal start and end points make this a tap.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
	}
}
