/*
 * Like ImageLoadRunnable but without an album filter: run() gathers every photo through dataSource
 * and leaves delivery to the handler.
 */
package com.photoselector.loader;

import android.os.Handler;
import android.os.Message;

import com.photoselector.model.PhotoItem;

import java.util.List;

/**
 * Reads all photos from the shared dataSource off the calling thread and posts them to the
 * handler as msg.obj.
 */
class ThumbnailLoadRunnable implements Runnable {
    final PhotoLoader loader;

    final Handler handler;

    ThumbnailLoadRunnable(PhotoLoader loader, Handler handler) {
        this.loader = loader;
        this.handler = handler;
    }

    @Override
    public void run() {
        List<PhotoItem> photos = this.loader.dataSource.getThumbnails();
        Message msg = new Message();
        msg.obj = photos;
        // The list reaches the callback only through the handler's looper thread.
        this.handler.sendMessage(msg);
    }
}
