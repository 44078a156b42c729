/*
 * run() does the blocking query for one bucket and passes the resulting list to the handler, so
 * the list is received on the handler's thread, not on the worker.
 */
package com.photoselector.loader;

import android.os.Handler;
import android.os.Message;

import com.photoselector.model.PhotoItem;

import java.util.List;

/**
 * Reads one album's photos from the shared dataSource off the calling thread and posts them to
 * the handler as msg.obj.
 */
class ImageLoadRunnable implements Runnable {
    final PhotoLoader loader;

    final String album;

    final Handler handler;

    ImageLoadRunnable(PhotoLoader loader, String album, Handler handler) {
        this.loader = loader;
        this.album = album;
        this.handler = handler;
    }

    @Override
    public void run() {
        List<PhotoItem> photos = this.loader.dataSource.getImages(album);
        Message msg = new Message();
        msg.obj = photos;
        // sendMessage queues the list for handleMessage on the handler's looper thread.
        this.handler.sendMessage(msg);
    }
}
