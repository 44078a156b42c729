/*
 * Value carrier filled by PhotoDataSource and passed through lists and Intent extras; being
 * Serializable lets an ArrayList of it travel as the "photos" extra.
 */
package com.photoselector.model;

import java.io.Serializable;

/**
 * One photo of the device's image store. In the album list the same class stands for an album:
 * path is then the album's cover, album its name and count the number of photos in it.
 */
public class PhotoItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String path;

    private String album;

    /**
     * Stays 0 for plain photos; only album entries set it.
     */
    private int count;

    public PhotoItem(String path, String album) {
        this.path = path;
        this.album = album;
    }

    public String getPath() {
        return path;
    }

    public String getAlbum() {
        return album;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
