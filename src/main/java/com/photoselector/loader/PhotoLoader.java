/*
 * Each load method creates a result Handler on the calling thread, then starts a new Thread
 * running the matching runnable. That runnable reads from the shared dataSource and sends the
 * result back through the handler, so the callback runs on the caller's Looper thread. Nothing is
 * cancelled or reused, so every call starts its own thread, and overlapping calls read dataSource
 * at the same time.
 */
package com.photoselector.loader;

import android.annotation.SuppressLint;
import android.content.Context;

import com.photoselector.data.PhotoDataSource;
import com.photoselector.ui.PhotoSelectorActivity;

/**
 * @类功能 负责相册的所有图片的读取操作
 */
@SuppressLint("HandlerLeak")
public class PhotoLoader {

    /**
     * Package-visible so that the loader runnables can query it directly from their worker
     * threads.
     */
    PhotoDataSource dataSource;

    public PhotoLoader(Context context) {
        dataSource = new PhotoDataSource(context);
    }

    // 获取相册列表
    public void loadAlbums(final PhotoSelectorActivity.ListCallback callback) {
        // The handler is created before the thread starts so it binds to the caller's Looper.
        // Calling from a thread without a Looper makes the Handler constructor throw.
        final AlbumResultHandler handler = new AlbumResultHandler(PhotoLoader.this, callback);
        new Thread(new AlbumLoadRunnable(PhotoLoader.this, handler)).start();
    }


    // 加载所有缩略图
    public void loadThumbnails(final PhotoSelectorActivity.ThumbnailCallback callback) {
        final ThumbnailResultHandler handler = new ThumbnailResultHandler(PhotoLoader.this, callback);
        new Thread(new ThumbnailLoadRunnable(PhotoLoader.this, handler)).start();
    }

    // 获取指定相册的图片
    public void loadImages(final String album, final PhotoSelectorActivity.ListCallback callback) {
        final ImageResultHandler handler = new ImageResultHandler(PhotoLoader.this, callback);
        // The album name is captured by the runnable, which chooses which album's images to read.
        new Thread(new ImageLoadRunnable(PhotoLoader.this, album, handler)).start();
    }
}
