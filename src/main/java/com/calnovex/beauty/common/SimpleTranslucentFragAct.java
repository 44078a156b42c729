/*
 * Builds launch intents for a translucent form of SimpleFragAct. createIntent marks the params
 * translucent, stores the params and their bundle as separate extras, and clears the bundle field;
 * start and startWithAnimation both use it.
 */
package com.calnovex.beauty.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class SimpleTranslucentFragAct extends SimpleFragAct {

	public static void start(Context ctx, FragActParams params) {
		ctx.startActivity(createIntent(ctx, params));
	}

	public static void startWithAnimation(Activity act, FragActParams params, int enterAnim, int exitAnim) {
		act.startActivity(createIntent(act, params));
		// Called right after startActivity so the given animations apply to this launch.
		act.overridePendingTransition(enterAnim, exitAnim);
	}

	public static Intent createIntent(Context ctx, FragActParams params) {
		Intent intent = new Intent(ctx, SimpleTranslucentFragAct.class);
		params.setTranslucent(true);
		intent.putExtra(KEY_PARAM, params);
		if (params.bundle != null) {
			intent.putExtra(KEY_BUNDLE, params.bundle);
		}
		
		// The caller's params object is changed, so reusing it later sends no bundle.
		params.bundle = null;
		
		return intent;
	}
}
