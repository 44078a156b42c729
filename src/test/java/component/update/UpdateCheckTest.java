/*
 * Robolectric tests of the update check that TabAct starts on launch, run against a local backend
 * created before each test. Setting AppContext.versionCode below the server's version makes the
 * launch show the update dialog. Pressing OK there closes the dialog and queues the APK with the
 * system DownloadManager. check and Outcome wrap UpdateManager.checkUpdate in a listener and wait
 * for its single result, given as a short string.
 */
package component.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.widget.TextView;

import com.android.util.AppContext;
import com.calnovex.beauty.Backend;
import com.calnovex.beauty.R;
import com.calnovex.beauty.core.ui.TabAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.BackendServer;

/** The update check as TabAct runs it: UpdateManager -> VersionChecker -> BeautyApi.getUpdateInfo. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = Backend.start();
	}

	@After
	public void tearDown() throws Exception {
		Backend.stop(server);
	}

	/** The server's record (data.json) carries the manifest's versionCode 110; an app below it is offered it. */
	@Test
	public void newerVersionShowsDialogAndOkStartsDownload() throws Exception {
		AppContext.versionCode = 1;
		Robolectric.buildActivity(TabAct.class).setup();
		// Both conditions are needed: a dialog must exist and must actually be on screen.
		Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("1. 新增视频分步跳转\n2. 评论支持回复\n3. 修复已知问题",
				((TextView) dialog.findViewById(R.id.umeng_update_content)).getText().toString());

		dialog.findViewById(R.id.umeng_update_id_ok).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(UpdateManager.isDownloading());
		DownloadManager downloads = (DownloadManager) AppContext.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
		// An empty query matches every download, and the first row is expected to be the APK the
		// OK button queued.
		Cursor cursor = downloads.query(new DownloadManager.Query());
		assertTrue(cursor.moveToFirst());
		assertEquals("http://127.0.0.1:18080/files/beauty-1.1.0.apk", cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI)));
		cursor.close();
	}

	/**
	 * Blocks in Backend.await until the listener has set a name: "new " followed by the version
	 * code, "latest" or "failed".
	 */
	private static String check() throws InterruptedException {
		Outcome outcome = new Outcome();
		UpdateManager.checkUpdate(outcome);
		Backend.await(() -> outcome.name != null);
		return outcome.name;
	}

	/**
	 * name stays null until the first callback, and each later callback overwrites it. For
	 * example, an offer of version 110 gives "new 110".
	 */
	static final class Outcome implements UpdateCheckListener {
		String name;

		@Override
		public void onNewVersion(UpdateInfo info) {
			name = "new " + info.versionCode;
		}

		@Override
		public void onLatestVersion() {
			name = "latest";
		}

		@Override
		public void onCheckFailed() {
			name = "failed";
		}
	}
}
