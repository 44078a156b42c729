/*
 * Static helpers that read and write the system brightness and its automatic or manual mode
 * through Settings.System, using the activity's content resolver; setBrightness also sets the
 * brightness of the activity's own window.
 */
package com.calnovex.beauty.core.ui.beauty.helper.video;

import static android.provider.Settings.System.SCREEN_BRIGHTNESS;
import static android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE;
import static android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
import static android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;
import android.view.WindowManager;

import com.android.util.storage.ToastUtils;

public class ScreenBrightness {
	/**
	 * Returns false both for manual mode and when the setting cannot be read; in the second case a
	 * toast is shown instead of throwing.
	 */
	public static boolean isAutoBrightness(Activity activity) {
		boolean automicBrightness = false;
		ContentResolver aContentResolver = activity.getContentResolver();
		try {
			automicBrightness = Settings.System.getInt(aContentResolver, SCREEN_BRIGHTNESS_MODE) == SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
		} catch (Exception e) {
			ToastUtils.show("无法获取亮度");
		}
		return automicBrightness;
	}

	/**
	 * Sets the current window's brightness and then writes the system setting, so the window
	 * changes even where that write is refused; any failure ends in a toast, not an exception.
	 */
	public static void setBrightness(Activity activity, int brightness) {
		try {
			ContentResolver resolver = activity.getContentResolver();
			WindowManager.LayoutParams windowParams = activity.getWindow()
					.getAttributes();

			// Window brightness is a 0–1 fraction, and zero or negative input becomes 1 first: 128
			// gives about 0.50 and -5 gives 1/255. The system setting below still receives the raw
			// value.
			windowParams.screenBrightness = (brightness <= 0 ? 1 : brightness) / 255f;

			activity.getWindow().setAttributes(windowParams);

			Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS,
					brightness);
		} catch (Exception e) {
			ToastUtils.show("无法改变亮度");
		}
	}

	/**
	 * Returns -1 when the setting is absent; unlike the two methods above, exceptions here are not
	 * caught.
	 */
	public static int getBrightness(Activity activity) {
		int defVal = -1;
		return Settings.System.getInt(activity.getContentResolver(),
				SCREEN_BRIGHTNESS, defVal);
	}

	/**
	 * Both mode writers change the system-wide setting, not just this window, so the change
	 * outlasts the activity.
	 */
	public static void disableAutoBrightness(Activity activity) {
		Settings.System.putInt(activity.getContentResolver(),
				SCREEN_BRIGHTNESS_MODE, SCREEN_BRIGHTNESS_MODE_MANUAL);
	}

	public static void enableAutoBrightness(Activity activity) {
		Settings.System.putInt(activity.getContentResolver(),
				SCREEN_BRIGHTNESS_MODE, SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
	}
}
