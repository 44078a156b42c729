/*
 * Handler that loadImages creates on the calling thread. It receives the selected album's photo
 * list in msg.obj and passes it to the callback's onLoaded on that thread.
 */
package com.photoselector.loader;

import android.os.Handler;
import android.os.Message;

import com.photoselector.ui.PhotoSelectorActivity;

import java.util.List;

class ImageResultHandler extends Handler {
    final PhotoLoader loader;

    final PhotoSelectorActivity.ListCallback callback;

    ImageResultHandler(PhotoLoader loader, PhotoSelectorActivity.ListCallback listCallback) {
        this.loader = loader;
        this.callback = listCallback;
    }

    @Override
    public void handleMessage(Message msg) {
        List photos = (List) msg.obj;
        // This runs on the Looper of the thread that called loadImages, not on the worker thread.
        this.callback.onLoaded(photos);
    }
}
