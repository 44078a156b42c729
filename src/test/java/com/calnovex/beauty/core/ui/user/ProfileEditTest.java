/*
 * Edits the logged-in user's nickname and avatar from the user tab and checks that the server and
 * the tab both reflect the change. Setup logs in, builds the tab and waits for the current
 * nickname to appear. The nickname test covers the screen's local checks before saving. The avatar
 * test walks pick, clip and upload by hand: each started-for-result activity is built from its
 * intent and its result is passed back with `receiveResult`. A fake content provider stands in for
 * the device's image store, so the photo picker finds exactly one photo.
 */
package com.calnovex.beauty.core.ui.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.calnovex.beauty.Backend;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.SimpleFragAct;
import com.calnovex.beauty.common.ui.TitleBarView;
import com.calnovex.beauty.core.ui.TabAct;
import com.calnovex.beauty.core.ui.user.frag.NickNameFrag;
import com.calnovex.beauty.core.user.api.UserApi;
import com.photoselector.ui.PhotoClipActivity;
import com.photoselector.ui.PhotoSelectorActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.BackendServer;

/** Nickname and avatar, edited from the user tab. LEGACY graphics: native Bitmap.compress needs java.io opened. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ProfileEditTest {
	static final String PHONE = "13800138000";
	BackendServer server;
	/**
	 * The controller is kept so the tab can be paused while another screen is in front and resumed
	 * afterwards, which makes it reload the profile.
	 */
	ActivityController<TabAct> tabController;
	Activity tab;

	@Before
	public void setUp() throws Exception {
		server = Backend.start();
		// Logging in before the tab is built makes the user tab load this user's profile.
		Backend.loginAs(server, PHONE);
		tabController = Robolectric.buildActivity(TabAct.class).setup();
		tab = tabController.get();
		tab.findViewById(R.id.tab_user_banner).performClick();
		Backend.await(UserTabTest.shows(tab, R.id.user_nickname, "小美"));
	}

	@After
	public void tearDown() throws Exception {
		Backend.stop(server);
	}

	/**
	 * Types the name, clears earlier toasts and taps the title bar's right button. It returns the
	 * latest toast, which is the synchronous check message, or null when only the later server
	 * reply will toast.
	 */
	String save(Activity page, String name) {
		((EditText) page.findViewById(R.id.et_nickname)).setText(name);
		ShadowToast.reset();
		((TitleBarView) page.findViewById(R.id.titlebar)).rightView.performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void nicknameIsCheckedSavedAndShownInTheUserTab() throws Exception {
		tab.findViewById(R.id.user_nickname).performClick();
		Intent next = shadowOf(tab).getNextStartedActivity();
		assertEquals(NickNameFrag.class, UserTabTest.screen(next));
		// Pausing the tab while the nickname page is in front makes the later `resume` refresh the
		// tab the way returning to it would.
		tabController.pause();
		Activity page = Robolectric.buildActivity(SimpleFragAct.class, next).setup().get();
		assertEquals("小美", ((EditText) page.findViewById(R.id.et_nickname)).getText().toString());
		// Whitespace-only input counts as empty, so the name is trimmed before checking.
		assertEquals("昵称不能为空", save(page, "  "));
		assertEquals("您还未作修改", save(page, "小美"));
		// Twenty-one characters are one over the twenty-character limit.
		assertEquals("亲，昵称长度不能超过20个字符哦", save(page, "123456789012345678901"));

		save(page, "小美美");
		Backend.await(UserTabTest.toasted("修改成功"));
		assertTrue(page.isFinishing());
		// The server stores the new nickname, and after resuming the tab shows it.
		assertEquals("小美美", server.nickname(PHONE));
		tabController.resume();
		Backend.await(UserTabTest.shows(tab, R.id.user_nickname, "小美美"));
	}

	@Test
	public void saveTappedAgainWhileSavingLeavesNoLoadingDialog() throws Exception {
		tab.findViewById(R.id.user_nickname).performClick();
		Activity page = Robolectric.buildActivity(SimpleFragAct.class, shadowOf(tab).getNextStartedActivity()).setup().get();
		// the save has started but not answered at the second tap
		CountDownLatch hold = Backend.hold();
		try {
			save(page, "小美美");
			// Idling lets the first save send its request before the second tap.
			shadowOf(Looper.getMainLooper()).idle();
			save(page, "小美美");
		} finally {
			// Released in `finally` so the held answer is always let go, even if a tap throws.
			hold.countDown();
		}
		Backend.await(UserTabTest.toasted("修改成功"));
		// Every dialog the screen showed, loading ones included, must be closed once the save
		// answers.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void avatarIsPickedClippedUploadedAndShown() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The photo picker needs storage permissions before it lists images.
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
		File photo = new File(app.getCacheDir(), "DCIM/photo1.jpg");
		photo.getParentFile().mkdirs();
		// A plain 600×400 JPEG written to the cache directory is the one photo the picker will
		// offer.
		ImageIO.write(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		// The path goes through a static field because Robolectric creates the provider instance
		// itself.
		FakeMediaStore.photo = photo.getPath();
		// Registering under the media store authority makes the picker's image queries reach
		// `FakeMediaStore`.
		Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);

		tab.findViewById(R.id.user_photo).performClick();
		// Tapping the avatar starts the clip screen for a result, and that screen in turn starts
		// the selector.
		IntentForResult toClip = shadowOf(tab).getNextStartedActivityForResult();
		tabController.pause();
		Activity clip = Robolectric.buildActivity(PhotoClipActivity.class, toClip.intent).setup().get();
		IntentForResult toSelector = shadowOf(clip).getNextStartedActivityForResult();
		Activity selector = Robolectric.buildActivity(PhotoSelectorActivity.class, toSelector.intent).setup().get();
		GridView grid = (GridView) selector.findViewById(R.id.gv_photos_ar);
		// The selector's grid loads asynchronously; one entry matches the single row the fake
		// store returns.
		Backend.await(() -> grid.getAdapter().getCount() == 1);
		grid.performItemClick(null, 0, 0);
		// Robolectric does not deliver results between built activities, so the selector's result
		// is passed to the clip screen by hand.
		shadowOf(clip).receiveResult(toSelector.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
		// Confirming the clip finishes with `RESULT_OK` and the clipped file's path.
		clip.findViewById(R.id.btn_right_lh).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());

		// The clip result goes to the tab the same way, and resuming the tab lets it upload and
		// update the profile.
		shadowOf(tab).receiveResult(toClip.intent, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
		tabController.resume();
		// the upload dialog closes once the app has the profile update's answer and loads the new avatar
		Backend.await(() -> server.avatar(PHONE).contains("/files/upload") && server.avatar(PHONE).equals(UserApi.getCurrentUser().avatar)
				&& !ShadowDialog.getLatestDialog().isShowing());
		String clipped = shadowOf(clip).getResultIntent().getStringExtra("photoPath");
		String url = server.avatar(PHONE);
		// The upload's file name is the last path segment of the avatar URL; the stored bytes must
		// equal the clipped file exactly.
		assertArrayEquals(Files.readAllBytes(new File(clipped).toPath()), server.upload(url.substring(url.lastIndexOf('/') + 1)));
		ImageView avatar = (ImageView) tab.findViewById(R.id.user_photo);
		// The tab shows a bitmap once it has loaded the new avatar from the server.
		Backend.await(() -> avatar.getDrawable() instanceof BitmapDrawable);
	}

	/** The device's image store, holding one photo. */
	public static final class FakeMediaStore extends ContentProvider {
		/**
		 * Set by the test before the provider is registered, and read on every query.
		 */
		static String photo;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
			cursor.addRow(new Object[] {photo, "Camera"});
			return cursor;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}
}
