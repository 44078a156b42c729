// Stand-in for the Umeng push SDK (not available): registers this device with a token of its own,
// kept in preferences; messages reach the app through CoreService.start(context, message).
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushAgent {

	private static PushAgent instance;
	private final SharedPreferences prefs;

	private PushAgent(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent(context);
		}
		return instance;
	}

	public String getRegistrationId() {
		return prefs.getString("token", "");
	}

	public boolean isEnabled() {
		return prefs.getBoolean("enabled", false);
	}

	public void onAppStart() {
	}

	public void enable(final IUmengRegisterCallback callback) {
		if (getRegistrationId().isEmpty()) {
			prefs.edit().putString("token", UUID.randomUUID().toString().replace("-", "")).apply();
		}
		prefs.edit().putBoolean("enabled", true).apply();
		new Handler(Looper.getMainLooper()).post(new Registered(callback, getRegistrationId()));
	}

	private static class Registered implements Runnable {
		private final IUmengRegisterCallback callback;
		private final String token;

		Registered(IUmengRegisterCallback callback, String token) {
			this.callback = callback;
			this.token = token;
		}

		@Override
		public void run() {
			callback.onRegistered(token);
		}
	}
}
