/*
 * Handler that loadAlbums creates on the calling thread. handleMessage runs on that thread's
 * Looper, casts msg.obj back to a List and passes it to the callback's onLoaded.
 */
package com.photoselector.loader;

import android.os.Handler;
import android.os.Message;

import com.photoselector.ui.PhotoSelectorActivity;

import java.util.List;

class AlbumResultHandler extends Handler {
    final PhotoLoader loader;

    final PhotoSelectorActivity.ListCallback callback;

    AlbumResultHandler(PhotoLoader loader, PhotoSelectorActivity.ListCallback listCallback) {
        this.loader = loader;
        this.callback = listCallback;
    }

    @Override
    public void handleMessage(Message msg) {
        // The cast relies on AlbumLoadRunnable putting a List in msg.obj.
        List photoItems = (List) msg.obj;
        this.callback.onLoaded(photoItems);
    }
}
