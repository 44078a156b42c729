/*
 * Keeps all state in static fields. checkUpdate stores the caller's listener, stops any running
 * check and starts a new one with the single RESULT instance as callback, which remembers a found
 * version and forwards each outcome. startUpdate enqueues that version's url with the system
 * DownloadManager and keeps the download id, whose status isDownloading and sendAction query.
 * setChecker must run before checkUpdate.
 */
package component.update;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.android.util.AppContext;

/**
 * 检测更新并下载新版本安装包
 */
public class UpdateManager implements UpdateCheckListener {

	public static final String ACTION_CLEAR_NOTIFICATION = "ACTION_CLEAR_NOTIFICATION";

	/**
	 * The one callback given to the checker; it forwards to whichever listener the latest
	 * checkUpdate set.
	 */
	private static final UpdateManager RESULT = new UpdateManager();
	private static UpdateChecker checker;
	private static UpdateCheckListener listener;
	private static UpdateInfo latest;
	/**
	 * -1 means no download is tracked.
	 */
	private static long downloadId = -1;

	public static void setChecker(UpdateChecker updateChecker) {
		checker = updateChecker;
	}

	public static void checkUpdate(UpdateCheckListener callback) {
		listener = callback;
		// Stopped first so an earlier check does not report alongside the new one, as far as the
		// checker honours stop.
		checker.stopVersionCheck();
		checker.doVersionCheck(RESULT);
	}

	@Override
	public void onNewVersion(UpdateInfo info) {
		// Kept for startUpdate; later latest or failed outcomes leave it in place.
		latest = info;
		listener.onNewVersion(info);
	}

	@Override
	public void onLatestVersion() {
		listener.onLatestVersion();
	}

	@Override
	public void onCheckFailed() {
		listener.onCheckFailed();
	}

	/** 用系统下载管理下载检测到的新版本，完成后由通知栏打开安装 */
	public static void startUpdate() {
		// No version found yet, or its download still pending or running: nothing is enqueued
		// twice.
		if (latest == null || isDownloading()) {
			return;
		}
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(latest.url));
		request.setTitle(AppContext.appName + " " + latest.versionName);
		request.setDescription(latest.description);
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		downloadId = downloads().enqueue(request);
	}

	public static boolean isDownloading() {
		// Each status() call is a separate query; a download whose row is gone reads as failed, so
		// it counts as not downloading.
		return downloadId >= 0 && status() != DownloadManager.STATUS_SUCCESSFUL && status() != DownloadManager.STATUS_FAILED;
	}

	/** ACTION_CLEAR_NOTIFICATION: 清除下载失败留下的通知（下载完成的留给用户安装） */
	public static void sendAction(Context context, String action) {
		// Resetting the id after removal lets startUpdate enqueue again.
		if (ACTION_CLEAR_NOTIFICATION.equals(action) && downloadId >= 0 && status() == DownloadManager.STATUS_FAILED) {
			downloads().remove(downloadId);
			downloadId = -1;
		}
	}

	private static int status() {
		Cursor cursor = downloads().query(new DownloadManager.Query().setFilterById(downloadId));
		try {
			// A missing row is reported as STATUS_FAILED.
			return cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) : DownloadManager.STATUS_FAILED;
		} finally {
			cursor.close();
		}
	}

	private static DownloadManager downloads() {
		return (DownloadManager) AppContext.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
	}
}
