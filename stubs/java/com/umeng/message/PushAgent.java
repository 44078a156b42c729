// Stand-in for the Umeng push SDK (not available): registers this device with a token of its own,
// kept in preferences; messages reach the app through CoreService.start(context, message).
// The first enable registers on a later turn of the main looper and reports the new token; a device
// registered before keeps its token and is not reported again.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushAgent {

	private final SharedPreferences prefs;

	private PushAgent(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
	}

	/** The state lives in the preferences, so each call reads the current application's. */
	public static PushAgent getInstance(Context context) {
		return new PushAgent(context);
	}

	public String getRegistrationId() {
		return prefs.getString("token", "");
	}

	public boolean isEnabled() {
		return prefs.getBoolean("enabled", false);
	}

	/**
	 * Does nothing here; in the Umeng SDK it reports the app launch to its push service.
	 */
	public void onAppStart() {
	}

	public void enable(IUmengRegisterCallback callback) {
		prefs.edit().putBoolean("enabled", true).apply();
		if (getRegistrationId().isEmpty()) {
			new Handler(Looper.getMainLooper()).post(new Registered(prefs, callback));
		}
	}

	private static class Registered implements Runnable {
		private final SharedPreferences prefs;
		private final IUmengRegisterCallback callback;

		Registered(SharedPreferences prefs, IUmengRegisterCallback callback) {
			this.prefs = prefs;
			this.callback = callback;
		}

		@Override
		public void run() {
			String token = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("token", token).apply();
			callback.onRegistered(token);
		}
	}
}
