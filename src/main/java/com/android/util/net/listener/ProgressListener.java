package com.android.util.net.listener;

/**
 * Called as response bytes arrive. Progress is current * 100 / max, rounded, so 512 of 2048 bytes
 * gives 25.
 */
public interface ProgressListener {
    /**
     * 
     * @param progress 下载或上传进度 (0-100)
     * @param current 当前已上传或下载的字节数 (单位：字节数)
     * @param max 总的需要上传或下载的字节数 (单位：字节数)
     */
    public void onProgress(int progress, long current, long max);
}
