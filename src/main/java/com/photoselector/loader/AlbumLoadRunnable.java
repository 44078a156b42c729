/*
 * Runs on a worker thread started by PhotoLoader.loadAlbums. It reads the album list from the
 * loader's dataSource and posts it as Message.obj to the handler, which delivers it to the
 * callback on the handler's own thread.
 */
package com.photoselector.loader;

import android.os.Handler;
import android.os.Message;

import com.photoselector.model.PhotoItem;

import java.util.List;

class AlbumLoadRunnable implements Runnable {
    final PhotoLoader loader;

    final Handler handler;

    AlbumLoadRunnable(PhotoLoader loader, Handler handler) {
        this.loader = loader;
        this.handler = handler;
    }

    @Override
    public void run() {
        // This read runs off the main thread, so a slow media query does not block the UI.
        List<PhotoItem> photoItems = this.loader.dataSource.getAlbums();
        Message msg = new Message();
        msg.obj = photoItems;
        this.handler.sendMessage(msg);
    }
}
