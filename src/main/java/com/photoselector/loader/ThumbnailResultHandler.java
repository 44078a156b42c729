/*
 * Receiving end of the thumbnail load: ThumbnailLoadRunnable posts the list, and this handler
 * forwards it unchanged to the callback.
 */
package com.photoselector.loader;

import android.os.Handler;
import android.os.Message;

import com.photoselector.ui.PhotoSelectorActivity;

import java.util.List;

/**
 * Delivers all photos, taken from msg.obj as a List, to the callback on the Handler's thread.
 */
class ThumbnailResultHandler extends Handler {
    final PhotoLoader loader;

    final PhotoSelectorActivity.ThumbnailCallback callback;

    /**
     * The implicit no-argument Handler constructor binds to the creating thread's looper, so this
     * must be built on a thread that has one.
     */
    ThumbnailResultHandler(PhotoLoader loader, PhotoSelectorActivity.ThumbnailCallback thumbnailCallback) {
        this.loader = loader;
        this.callback = thumbnailCallback;
    }

    @Override
    public void handleMessage(Message msg) {
        List photos = (List) msg.obj;
        this.callback.onLoaded(photos);
    }
}
