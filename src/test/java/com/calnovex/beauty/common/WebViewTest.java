/*
 * Drives WebViewFrag inside SimpleFragAct by calling its WebViewClient and WebChromeClient the way
 * a WebView would, since Robolectric's WebView loads no pages. RecordingWebView replaces the
 * WebView shadow for this class, so every loadUrl, including the javascript: calls the fragment
 * injects, can be checked in order. open builds the same intent WebViewFrag.launch uses, and small
 * helpers reach the view, its shadow, and the fragment class an intent carries. ShareTest and
 * PushTest reuse these helpers. The file-input tests pass a Chooser to onShowFileChooser and check
 * that camera, gallery, cancel, back and a refused permission each answer it exactly once.
 */
package com.calnovex.beauty.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.calnovex.beauty.AppConfig;
import com.calnovex.beauty.Backend;
import com.calnovex.beauty.R;
import com.calnovex.beauty.core.api.user.model.UserInfo;
import com.calnovex.beauty.core.ui.beauty.frag.BeautyDetailAct;
import com.calnovex.beauty.core.ui.user.frag.LoginFrag;
import com.calnovex.beauty.core.user.api.UserApi;

import common.widget.FloatingBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowJsResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** A web page in WebViewFrag, driven the way the WebView calls its clients. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebViewTest.RecordingWebView.class)
public class WebViewTest {

	/** The WebView shadow, keeping every loadUrl (the stock one keeps only the last). */
	@Implements(WebView.class)
	public static class RecordingWebView extends ShadowWebView {
		/**
		 * Filled in call order, so index 0 is the page itself and later entries are the injected
		 * scripts.
		 */
		final List<String> loaded = new ArrayList<>();

		@Implementation
		@Override
		protected void loadUrl(String url) {
			loaded.add(url);
			// Calling super keeps the stock shadow's last-url bookkeeping, which other shadow
			// methods read.
			super.loadUrl(url);
		}
	}

	/** Opens the page with the intent WebViewFrag.launch starts. */
	static Activity open(WebViewFrag.WebViewParams params) {
		Intent intent = SimpleFragAct.createIntent(RuntimeEnvironment.getApplication(), WebViewFrag.createFragConfig(params));
		return Robolectric.buildActivity(SimpleFragAct.class, intent).setup().get();
	}

	static WebView webView(Activity activity) {
		return (WebView) activity.findViewById(R.id.webview);
	}

	static RecordingWebView shadow(Activity activity) {
		// The cast holds only because the class-level Config installs RecordingWebView.
		return (RecordingWebView) Shadow.extract(webView(activity));
	}

	static Class<?> fragmentOf(Intent intent) {
		// The fragment class travels in FragActParams under KEY_PARAM, so a test can tell which
		// page an intent opens without starting it.
		return ((SimpleFragAct.FragActParams) intent.getSerializableExtra(SimpleFragAct.KEY_PARAM)).fragClass;
	}

	/** The page's side of an alert or confirm: the answer it got. */
	static final class Answer implements JsResult.ResultReceiver {
		/**
		 * A Boolean rather than boolean, so null means no answer has arrived yet.
		 */
		Boolean value;

		@Override
		public void onJsResultComplete(JsResult result) {
			value = result.getResult();
		}
	}

	static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		// Clicks may post their handling; idling lets it finish before the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void tearDown() throws Exception {
		Backend.stop(null);
	}

	@Test
	public void pageShowsItsTitleRefreshesGoesBackAndAnswersScripts() {
		UserInfo user = new UserInfo();
		user.phone = "13800000011";
		user.token = "tok11";
		// A saved user gives the page a token to receive once it finishes loading.
		UserApi.saveUser(user);
		WebViewFrag.WebViewParams params = new WebViewFrag.WebViewParams();
		params.url = AppConfig.mobileUrl + "about";
		params.showRefresh = true;
		Activity activity = open(params);
		WebView view = webView(activity);
		RecordingWebView web = shadow(activity);
		assertEquals(params.url, web.loaded.get(0));

		// the page loads: its title shows, the app page gets the token and host
		web.pushEntryToHistory(params.url);
		web.getWebViewClient().onPageStarted(view, params.url, null);
		web.getWebChromeClient().onReceivedTitle(view, "关于我们");
		web.getWebViewClient().onPageFinished(view, params.url);
		assertEquals("关于我们", ((TextView) activity.findViewById(R.id.common_base_top_title_textview)).getText().toString());
		assertEquals("javascript:setUserToken('tok11')", web.loaded.get(1));
		assertEquals("javascript:setHost('127.0.0.1:18080')", web.loaded.get(2));

		// refresh button
		activity.findViewById(R.id.common_base_toptitle_right_img).performClick();
		// With showRefresh set, the right image reloads the page instead of sharing it.
		assertEquals(1, web.getReloadInvocations());

		// alert and confirm as the app's dialogs
		Answer alert = new Answer();
		// Returning true tells the WebView that the app shows the alert itself; clicking
		// btn_single confirms the JsResult, so the receiver gets TRUE.
		assertTrue(web.getWebChromeClient().onJsAlert(view, params.url, "已保存", new JsResult(alert)));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("已保存", ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
		click(dialog, R.id.btn_single);
		assertEquals(Boolean.TRUE, alert.value);
		assertFalse(dialog.isShowing());
		JsResult confirm = new JsResult(new Answer());
		web.getWebChromeClient().onJsConfirm(view, params.url, "删除吗？", confirm);
		click(ShadowDialog.getLatestDialog(), R.id.btn_right);
		// btn_right on the confirm dialog answers the page with cancel.
		assertTrue(((ShadowJsResult) Shadow.extract(confirm)).wasCancelled());

		// back goes through the page history, then out
		web.pushEntryToHistory(params.url + "/team");
		// With two history entries the first back goes back in the page and keeps the activity;
		// the second has nowhere to go and finishes it.
		activity.onBackPressed();
		assertEquals(1, web.getGoBackInvocations());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void linksDialLogInGoBackOpenDetailsAndDownloads() {
		WebViewFrag.WebViewParams params = new WebViewFrag.WebViewParams();
		params.url = AppConfig.mobileUrl + "h5/messages.html";
		params.title = "消息";
		Activity activity = open(params);
		WebView view = webView(activity);
		WebViewClient client = shadow(activity).getWebViewClient();

		// A tel: link becomes a dial intent with the same uri, and true keeps it from the WebView.
		assertTrue(client.shouldOverrideUrlLoading(view, "tel:10086"));
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:10086", dial.getDataString());

		assertTrue(client.shouldOverrideUrlLoading(view, "taoban://callpage/loginview"));
		assertEquals(LoginFrag.class, fragmentOf(shadowOf(activity).getNextStartedActivity()));

		// The infoId query parameter becomes the detail page's EXTRA_ENTITY_ID, here 7.
		assertTrue(client.shouldOverrideUrlLoading(view, "taoban://callpage/detailview?infoId=7"));
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(BeautyDetailAct.class.getName(), detail.getComponent().getClassName());
		assertEquals(7, detail.getIntExtra(BeautyDetailAct.EXTRA_ENTITY_ID, 0));

		// other links stay in the page; unknown taoban:// links are kept from the WebView
		assertFalse(client.shouldOverrideUrlLoading(view, AppConfig.mobileUrl + "info/3"));
		assertTrue(client.shouldOverrideUrlLoading(view, "taoban://callpage/unknown"));
		assertNull(shadowOf(activity).getNextStartedActivity());

		// A download is handed to the system as a VIEW intent of its url, here an apk with an
		// empty user agent and disposition.
		shadow(activity).getDownloadListener().onDownloadStart("http://127.0.0.1:18080/files/a.apk", "", "", "application/vnd.android.package-archive", 10);
		Intent download = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://127.0.0.1:18080/files/a.apk", download.getDataString());

		// The goback method finishes the activity rather than going back in the page.
		assertTrue(client.shouldOverrideUrlLoading(view, "taoban://callmethod/goback"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void onlyAppPagesGetTheUserToken() {
		WebViewFrag.WebViewParams params = new WebViewFrag.WebViewParams();
		params.url = "http://example.com/page";
		Activity activity = open(params);
		RecordingWebView web = shadow(activity);
		// A page outside the app's address gets only the host: two loads in all, the page and
		// setHost, with no setUserToken.
		web.getWebViewClient().onPageFinished(webView(activity), params.url);
		assertEquals(2, web.loaded.size());
		assertEquals("javascript:setHost('127.0.0.1:18080')", web.loaded.get(1));
	}

	@Test
	public void filePagesGetNoAccessToOtherFilesOrOrigins() {
		WebViewFrag.WebViewParams params = new WebViewFrag.WebViewParams();
		params.url = AppConfig.mobileUrl + "about";
		// Scripts run, but a file: page may not read other files or other origins.
		android.webkit.WebSettings settings = webView(open(params)).getSettings();
		assertTrue(settings.getJavaScriptEnabled());
		assertFalse(settings.getAllowFileAccessFromFileURLs());
		assertFalse(settings.getAllowUniversalAccessFromFileURLs());
	}

	/** The page's side of a file input: what the chooser answered. */
	static final class Chooser implements ValueCallback<Uri[]> {
		/**
		 * Every answer is kept, so a test can prove the page was answered exactly once.
		 */
		final List<Uri[]> answers = new ArrayList<>();

		@Override
		public void onReceiveValue(Uri[] value) {
			answers.add(value);
		}
	}

	/** Writes a JPEG of the given size, as a camera or gallery app would. */
	static void writePicture(File file, int width, int height) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Only the size matters here; the blank bitmap is written as a JPEG at quality 90.
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	/**
	 * The bytes MediaStore keeps for its first image (Robolectric's fake provider numbers from 1; its
	 * own file cannot be opened here without --add-opens java.base/java.io).
	 */
	static ByteArrayOutputStream mediaStore(Activity activity) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Registering the stream captures whatever the app writes to the first image's Uri.
		shadowOf(activity.getContentResolver()).registerOutputStream(FIRST_IMAGE, out);
		return out;
	}

	/**
	 * The external images Uri with id 1 appended; the fake provider gives the first inserted image
	 * that id.
	 */
	static final Uri FIRST_IMAGE = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");

	/** Opens a page and its file input; the photo bar shows. */
	static Activity choose(Chooser page) {
		WebViewFrag.WebViewParams params = new WebViewFrag.WebViewParams();
		params.url = AppConfig.mobileUrl + "post/new";
		Activity activity = open(params);
		// True tells the WebView the app holds the callback and will answer it later.
		assertTrue(shadow(activity).getWebChromeClient().onShowFileChooser(webView(activity), page, null));
		assertTrue(((FloatingBar) activity.findViewById(R.id.floatingBar)).isShowing());
		return activity;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void fileInputTakesAPhotoWithPermissionAndHandsItToThePage() throws Exception {
		// The photo file goes to external storage, which must report itself mounted for the camera
		// path to be used.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Chooser page = new Chooser();
		Activity activity = choose(page);
		activity.findViewById(R.id.takePhoto).performClick();
		assertFalse(((FloatingBar) activity.findViewById(R.id.floatingBar)).isShowing());
		// The permission request is recorded as a started-for-result activity; it is taken off
		// first so the next read returns the camera intent.
		shadowOf(activity).getNextStartedActivityForResult(); // the system's permission dialog
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
		// The grant is set on the application before the result is delivered, so a later
		// permission check agrees with the granted result.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[]{PackageManager.PERMISSION_GRANTED});
		Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertTrue(output.getPath().contains("/DCIM/app/photos/"));
		// The test writes the picture at the requested path itself, as the camera would, before
		// the result comes back.
		writePicture(new File(output.getPath()), 1400, 1000);
		ByteArrayOutputStream media = mediaStore(activity);
		// RESULT_OK with null data: the app reads the file it asked the camera to write.
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);

		// the scaled copy went into MediaStore and its Uri to the page
		assertEquals(1, page.answers.size());
		assertEquals(FIRST_IMAGE, page.answers.get(0)[0]);
		Bitmap stored = BitmapFactory.decodeByteArray(media.toByteArray(), 0, media.size());
		// A 1400x1000 photo is stored as 700x500: both sides halved, so the aspect ratio is kept.
		assertEquals(700, stored.getWidth());
		assertEquals(500, stored.getHeight());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void galleryCancelAndBackEachAnswerThePageOnce() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Chooser page = new Chooser();
		Activity activity = choose(page);
		activity.findViewById(R.id.pickPhoto).performClick();
		Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
		// Picking a photo starts a system chooser for an image.
		assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
		File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
		writePicture(picked, 300, 400);
		ByteArrayOutputStream media = mediaStore(activity);
		// The gallery returns the picked file's Uri as data; a 300x400 picture keeps its width of
		// 300, so a small picture is not scaled down.
		shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		assertEquals(FIRST_IMAGE, page.answers.get(0)[0]);
		assertEquals(300, BitmapFactory.decodeByteArray(media.toByteArray(), 0, media.size()).getWidth());

		// the gallery closed without a pick, the bar's cancel, and back each hand back nothing
		Chooser closed = new Chooser();
		shadow(activity).getWebChromeClient().onShowFileChooser(webView(activity), closed, null);
		activity.findViewById(R.id.pickPhoto).performClick();
		// A cancelled gallery result still answers the page, so its callback is not left waiting.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		Chooser cancelled = new Chooser();
		shadow(activity).getWebChromeClient().onShowFileChooser(webView(activity), cancelled, null);
		activity.findViewById(R.id.cancel).performClick();
		Chooser back = new Chooser();
		shadow(activity).getWebChromeClient().onShowFileChooser(webView(activity), back, null);
		// Back with the bar open closes the bar and answers the page; the activity stays, as the
		// last assert shows.
		activity.onBackPressed();
		for (Chooser each : new Chooser[]{page, closed, cancelled, back}) {
			assertEquals(1, each.answers.size());
		}
		// Cancel and back answer with an empty array rather than null.
		assertEquals(0, back.answers.get(0).length);
		assertEquals(0, cancelled.answers.get(0).length);
		assertFalse(((FloatingBar) activity.findViewById(R.id.floatingBar)).isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void aRefusedCameraAnswersThePageWithNothing() {
		Chooser denied = new Chooser();
		Activity activity = choose(denied);
		activity.findViewById(R.id.takePhoto).performClick();
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[]{PackageManager.PERMISSION_DENIED});
		// A denied camera permission shows a toast and answers the page with an empty array.
		assertEquals("照相机权限被拒绝", ShadowToast.getTextOfLatestToast());
		assertEquals(0, denied.answers.get(0).length);

		// after an earlier refusal the app explains first; its cancel ends the pick
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
		Chooser rationale = new Chooser();
		shadow(activity).getWebChromeClient().onShowFileChooser(webView(activity), rationale, null);
		activity.findViewById(R.id.takePhoto).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("拍照需要申请权限", ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
		click(dialog, R.id.btn_right);
		assertEquals(0, rationale.answers.get(0).length);
		assertFalse(dialog.isShowing());
	}
}
