package com.calnovex.beauty;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.util.net.error.NetException;
import com.calnovex.beauty.core.api.user.model.UserInfo;
import com.calnovex.beauty.core.user.api.UserApi;
import com.android.util.net.listener.RequestListener;

import stub.server.BackendServer;

/** Test helper: the backend replacement on the port the app's setting names, and the main looper. */
public final class Backend {

	public static final int PORT = 18080;

	private Backend() {
	}

	public static BackendServer start() throws Exception {
		return BackendServer.start(PORT);
	}

	/** Logs the phone in on the server and stores the user as the app does after a login. */
	public static UserInfo loginAs(BackendServer server, String phone) {
		UserInfo user = new UserInfo();
		user.phone = phone;
		user.token = server.issueToken(phone);
		UserApi.saveUser(user);
		return user;
	}

	/** Runs the main looper until the condition holds (requests answer on worker threads). */
	public static void await(Condition condition) throws InterruptedException {
		for (int i = 0; i < 1000 && !condition.holds(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (!condition.holds()) {
				Thread.sleep(10);
			}
		}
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
