/*
 * Static helper that chooses between a plain start and a start for result with one flag;
 * requestCode is ignored when forResult is false.
 */
package com.photoselector.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts a screen of the photo selector.
 */
public class ActivityJumper {

    /**
     * Opens target from activity; with forResult the result comes back to activity's
     * onActivityResult under requestCode.
     */
    public static void jump(Activity activity, Class<?> target, boolean forResult, int requestCode) {
        Intent intent = new Intent(activity, target);
        if (forResult) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }
}
