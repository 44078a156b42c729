/*
 * Every query goes through getThumbnails, which reads only each image's file path and bucket name,
 * newest first. getAlbums and getImages each re-run that full query and then group or filter the
 * list in memory. Nothing is cached between calls, so every call costs one full MediaStore query.
 * Album entries reuse PhotoItem with count filled in, while plain photos keep count at zero.
 */
package com.photoselector.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.photoselector.model.PhotoItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads the device's photos from MediaStore.Images, newest first. Albums are the image buckets;
 * the first album, ALL_PHOTOS, holds every photo.
 */
public class PhotoDataSource {

    /**
     * Name of the synthetic first album; PhotoSelectorActivity also uses it as the title before
     * any album is picked.
     */
    public static final String ALL_PHOTOS = "所有图片";

    /**
     * Only the path and bucket name are fetched, and the columns are found by name below, so their
     * order here does not matter.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
    };

    private final ContentResolver resolver;

    public PhotoDataSource(Context context) {
        resolver = context.getContentResolver();
    }

    // 所有图片
    public List<PhotoItem> getThumbnails() {
        List<PhotoItem> photos = new ArrayList<PhotoItem>();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // ContentResolver.query can return null when the provider is unavailable; callers then get
        // an empty list, not null.
        if (cursor == null) {
            return photos;
        }
        try {
            int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            int bucketColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataColumn);
                // Rows without a path are dropped, so every returned item has a non-null path.
                if (path == null) {
                    continue;
                }
                // A missing bucket column leaves the album null, and getAlbums then counts that
                // photo only under ALL_PHOTOS.
                String album = bucketColumn < 0 ? null : cursor.getString(bucketColumn);
                photos.add(new PhotoItem(path, album));
            }
        } finally {
            cursor.close();
        }
        return photos;
    }

    // 相册列表：每个相册的封面、名称和张数，第一个是所有图片
    public List<PhotoItem> getAlbums() {
        List<PhotoItem> photos = getThumbnails();
        List<PhotoItem> albums = new ArrayList<PhotoItem>();
        // The newest photo becomes the cover of ALL_PHOTOS; with no photos the cover path is null
        // and the count is 0.
        PhotoItem all = new PhotoItem(photos.isEmpty() ? null : photos.get(0).getPath(), ALL_PHOTOS);
        all.setCount(photos.size());
        albums.add(all);

        // Insertion order keeps buckets in the order of their newest photo, which becomes the
        // cover: photos A (bucket X), B (Y), C (X) give X with cover A and count 2, then Y with
        // cover B and count 1.
        LinkedHashMap<String, PhotoItem> buckets = new LinkedHashMap<String, PhotoItem>();
        for (PhotoItem photo : photos) {
            if (photo.getAlbum() == null) {
                continue;
            }
            PhotoItem album = buckets.get(photo.getAlbum());
            if (album == null) {
                album = new PhotoItem(photo.getPath(), photo.getAlbum());
                buckets.put(photo.getAlbum(), album);
            }
            album.setCount(album.getCount() + 1);
        }
        albums.addAll(buckets.values());
        return albums;
    }

    // 指定相册的图片
    public List<PhotoItem> getImages(String album) {
        List<PhotoItem> photos = new ArrayList<PhotoItem>();
        for (PhotoItem photo : getThumbnails()) {
            // Calling equals on the argument means photos with a null bucket never match, and
            // album itself must not be null.
            if (album.equals(photo.getAlbum())) {
                photos.add(photo);
            }
        }
        return photos;
    }
}
