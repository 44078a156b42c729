/*
 * Test support for the app's Robolectric tests: start and stop the BackendServer on a fixed port,
 * log a user in, hold the app's request thread, and pump the main looper until a condition holds.
 * stop first drains the app's requests by swapping NetManager's private client for a counting
 * wrapper and sending probe requests, then waits out the image loader's busy pool threads, and
 * only then stops the server. Recorder captures one request's callbacks, and Finished lets await
 * wait for them.
 */
package com.calnovex.beauty;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.util.net.NetManager;
import com.android.util.net.client.NetClient;
import com.android.util.net.error.NetException;
import com.android.util.net.task.LoadTask;
import com.android.util.request.NetRequest;
import com.calnovex.beauty.core.api.ApiUrls;
import com.calnovex.beauty.core.api.user.model.UserInfo;
import com.calnovex.beauty.core.user.api.UserApi;
import com.android.util.net.listener.RequestListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stub.server.BackendServer;

/** Test helper: the backend replacement on the port the app's setting names, and the main looper. */
public final class Backend {

	public static final int PORT = 18080;

	private Backend() {
	}

	public static BackendServer start() throws Exception {
		return BackendServer.start(PORT);
	}

	/**
	 * Ends a test: waits until the app's requests have answered and its image loads have ended, then
	 * stops the server (null: none runs). An answer posted after the test has ended would run while the
	 * next test's application is being set up.
	 */
	public static void stop(BackendServer server) throws Exception {
		// Drained while the server still runs, so pending requests get real answers.
		awaitRequests();
		// drops the loads it has not finished; its load threads (not the distributor's) finish their load
		// first. Stopped again while one loads: a load the distributor hands on late starts a new pool.
		ImageLoader.getInstance().stop();
		// Only busy load threads are waited for, not the distributor's uil-pool-d- threads; each
		// is stopped again and joined in 100 ms steps until it is idle or dead.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			while (thread.getName().startsWith("uil-pool-") && !thread.getName().startsWith("uil-pool-d-")
					&& loading(thread)) {
				ImageLoader.getInstance().stop();
				thread.join(100);
			}
		}
		if (server != null) {
			server.stop();
		}
	}

	/**
	 * A pool thread that waits for its next task loads nothing; an idle pool of another test sandbox
	 * (another configuration) is never stopped from this one.
	 */
	private static boolean loading(Thread thread) {
		// A getTask frame means the thread sits in the pool's wait for work.
		for (StackTraceElement frame : thread.getStackTrace()) {
			if (frame.getMethodName().equals("getTask")) {
				return false;
			}
		}
		// A thread that ended meanwhile loads nothing.
		return thread.isAlive();
	}

	/**
	 * The app's requests run one after another in the order they started, so once one more request has
	 * answered, every earlier one has too; repeated while their answers start new requests.
	 */
	private static void awaitRequests() throws Exception {
		// Reflection on NetManager's private client field; the finally block puts the original
		// back even when waiting fails.
		Field field = NetManager.class.getDeclaredField("client");
		field.setAccessible(true);
		NetManager manager = NetManager.getInstance();
		CountingClient counting = new CountingClient((NetClient) field.get(manager));
		field.set(manager, counting);
		try {
			int started;
			// Each pass sends one probe and waits for it; a count that rose by exactly one means
			// only the probe started, so no answer began a new request. E.g. 4 before and 6 after
			// means another request began, so it probes again.
			do {
				started = counting.started;
				Recorder last = new Recorder();
				// The probe's parser returns null; only its finish matters.
				manager.execute(new NetRequest(ApiUrls.bannerUrl, last, response -> null));
				await(new Finished(last));
			} while (counting.started != started + 1);
		} finally {
			field.set(manager, counting.client);
		}
	}

	/** NetManager's own client, counting the requests started through it. */
	static final class CountingClient implements NetClient {
		final NetClient client;
		int started;

		CountingClient(NetClient client) {
			this.client = client;
		}

		@Override
		public LoadTask execute(NetRequest request) {
			// Both entry points count, so a request through either is seen.
			started++;
			return client.execute(request);
		}

		@Override
		public LoadTask executeLegacy(NetRequest request) {
			started++;
			return client.executeLegacy(request);
		}
	}

	/** Logs the phone in on the server and stores the user as the app does after a login. */
	public static UserInfo loginAs(BackendServer server, String phone) {
		UserInfo user = new UserInfo();
		user.phone = phone;
		// The token comes from the server, so its later requests from this user are accepted.
		user.token = server.issueToken(phone);
		UserApi.saveUser(user);
		return user;
	}

	/**
	 * Holds the app's one request thread (its requests run one after another) until the latch opens, for
	 * 10 s at most: requests started meanwhile have started but not answered.
	 */
	public static CountDownLatch hold() {
		// The request's parser blocks on the latch on the app's request thread, so requests queued
		// behind it wait until countDown or the 10 s timeout.
		CountDownLatch latch = new CountDownLatch(1);
		NetManager.getInstance().execute(new NetRequest(ApiUrls.bannerUrl, new Recorder(),
				response -> latch.await(10, TimeUnit.SECONDS)));
		return latch;
	}

	/** Runs the main looper until the condition holds (requests answer on worker threads). */
	public static void await(Condition condition) throws InterruptedException {
		// At most 1000 rounds of idle and a 10 ms sleep, about 10 s, before the final check.
		for (int i = 0; i < 1000 && !condition.holds(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (!condition.holds()) {
				Thread.sleep(10);
			}
		}
		// One last idle runs whatever the final answer posted before the verdict.
		shadowOf(Looper.getMainLooper()).idle();
		if (!condition.holds()) {
			throw new AssertionError("timed out");
		}
	}

	public interface Condition {
		boolean holds();
	}

	/** A RequestListener that keeps what it was told. */
	public static final class Recorder implements RequestListener {
		public boolean started;
		public boolean finished;
		public Object result;
		public NetException error;

		@Override
		public void onStart() {
			started = true;
		}

		@Override
		public void onSuccess(Object result) {
			this.result = result;
		}

		@Override
		public void onError(NetException e) {
			error = e;
		}

		@Override
		public void onFinish() {
			finished = true;
		}

		/** Waits for the answer and returns the parsed result. */
		@SuppressWarnings("unchecked")
		public <T> T get() throws InterruptedException {
			await(new Finished(this));
			// An error wins over any result, and the assertion carries its error code.
			if (error != null) {
				throw new AssertionError("request failed: " + error.errorCode, error);
			}
			return (T) result;
		}
	}

	static final class Finished implements Condition {
		private final Recorder recorder;

		Finished(Recorder recorder) {
			this.recorder = recorder;
		}

		@Override
		public boolean holds() {
			return recorder.finished;
		}
	}
}
