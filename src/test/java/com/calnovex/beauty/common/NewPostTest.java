/*
 * Checks the new-post flow end to end: after a login, TabAct's post button must start
 * SimpleFragAct, whose web view loads new.html from a localhost server. The test fetches that page
 * over HTTP, fires onPageFinished to learn the backend host, reads the form action from the page
 * script and posts multipart forms to the backend as a browser would. It then checks the stored
 * upload, the blank-text and logged-out answers, the newest-first order of my posts, and that
 * destroying the activity stops the page server.
 */
package com.calnovex.beauty.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;

import com.calnovex.beauty.Backend;
import com.calnovex.beauty.R;
import com.calnovex.beauty.core.api.user.model.CookieHelper;
import com.calnovex.beauty.core.api.user.model.UserInfo;
import com.calnovex.beauty.core.ui.TabAct;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stub.server.BackendServer;

/** New post: TabAct's post button opens assets/new.html through the local WebServer; its form publishes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebViewTest.RecordingWebView.class)
public class NewPostTest {

	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = Backend.start();
	}

	@After
	public void tearDown() throws Exception {
		Backend.stop(server);
	}

	static String get(String url) throws IOException {
		return get(url, null);
	}

	static String get(String url, String cookie) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestProperty("Cookie", cookie);
		// 2 s timeouts make a hung server fail the test instead of stalling it.
		connection.setConnectTimeout(2000);
		connection.setReadTimeout(2000);
		// Any status but 200 fails here before the body is read.
		assertEquals(200, connection.getResponseCode());
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** The name attribute of the first element that starts with tag. */
	static String name(String html, String tag) {
		// tag may carry attributes, as in input id="photo", since it is only prefixed with <;
		// [^>]* keeps the match inside one tag.
		Matcher m = Pattern.compile("<" + tag + "[^>]*name=\"([^\"]+)\"").matcher(html);
		assertTrue(tag, m.find());
		return m.group(1);
	}

	/** A multipart/form-data POST with a text field and a photo, as a browser sends a form. */
	static String post(String url, String cookie, String textName, String text, String photoName, byte[] photo) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("Cookie", cookie);
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0undary");
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// The fixed boundary must not occur in text or photo; an empty photo gets an empty
		// filename, as a browser sends a form with no file chosen.
		body.write(("--b0undary\r\nContent-Disposition: form-data; name=\"" + textName + "\"\r\n\r\n" + text
				+ "\r\n--b0undary\r\nContent-Disposition: form-data; name=\"" + photoName + "\"; filename=\""
				+ (photo.length == 0 ? "" : "face.png") + "\"\r\nContent-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
		body.write(photo);
		// The boundary with trailing dashes closes the multipart body.
		body.write("\r\n--b0undary--\r\n".getBytes(StandardCharsets.UTF_8));
		// With doOutput set, writing the body makes HttpURLConnection send a POST; the response
		// code request completes it.
		connection.getOutputStream().write(body.toByteArray());
		assertEquals(200, connection.getResponseCode());
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void postButtonOpensTheLocalPageAndClosingStopsTheServer() throws Exception {
		UserInfo user = Backend.loginAs(server, "13800000021");
		CookieHelper.saveCookie("token=" + user.token + "; path=/; domain=127.0.0.1");
		TabAct tab = Robolectric.buildActivity(TabAct.class).setup().get();
		tab.findViewById(R.id.tab_post_banner).performClick();
		Intent intent = shadowOf(tab).getNextStartedActivity();
		assertEquals(SimpleFragAct.class.getName(), intent.getComponent().getClassName());
		ActivityController<SimpleFragAct> page = Robolectric.buildActivity(SimpleFragAct.class, intent).setup();

		// The first URL the recorded web view loaded is the local page; its port varies, hence
		// \d+.
		String url = WebViewTest.shadow(page.get()).loaded.get(0);
		assertTrue(url, url.matches("http://localhost:\\d+/new\\.html"));
		String html = get(url);
		assertTrue(html.contains("<title>发布新帖</title>"));
		assertTrue(html.contains("type=\"file\""));

		// the page learns the backend from setHost once loaded, and posts its form there with the login cookie
		WebViewTest.RecordingWebView web = WebViewTest.shadow(page.get());
		// The finished-page hook makes the app load setHost, recorded as the last loaded URL.
		web.getWebViewClient().onPageFinished(WebViewTest.webView(page.get()), url);
		String host = web.loaded.get(web.loaded.size() - 1).replaceAll("javascript:setHost\\('(.*)'\\)", "$1");
		assertEquals("127.0.0.1:18080", host);
		Matcher action = Pattern.compile("\"http://\" \\+ appHost \\+ \"([^\"]+)\"").matcher(html);
		assertTrue(action.find());
		assertTrue(html.contains("enctype=\"multipart/form-data\""));
		String target = "http://" + host + action.group(1);
		String cookie = CookieManager.getInstance().getCookie(target);
		byte[] photo = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2};
		// Field names are read from the page, so the post matches whatever names the form uses.
		String mine = post(target, cookie, name(html, "textarea"), "今天的妆", name(html, "input id=\"photo\""), photo);
		assertTrue(mine.contains("<h1>我的发布</h1>"));
		Matcher src = Pattern.compile("<p class=\"post\">今天的妆</p><img class=\"photo\" src=\"([^\"]+)\"").matcher(mine);
		assertTrue(mine, src.find());
		// The stored file name is the last path segment of the img src in my posts, and its bytes
		// must match the photo exactly.
		assertArrayEquals(photo, server.upload(src.group(1).substring(src.group(1).lastIndexOf('/') + 1)));
		// A blank text is refused with a message even when logged in; with no cookie the answer
		// points to the app's login page.
		assertTrue(post(target, cookie, "content", " ", "photo", new byte[0]).contains("请写点内容再发布"));
		assertTrue(post(target, null, "content", "未登录", "photo", new byte[0]).contains("taoban://callpage/loginview"));
		post(target, cookie, "content", "第二条", "photo", new byte[0]);
		String list = get("http://" + host + "/m/post/my.html", cookie);
		// The later post must come first in my posts.
		assertTrue(list.indexOf("第二条") < list.indexOf("今天的妆"));

		// Destroying the activity must stop the local page server, so fetching its URL again
		// throws an IOException.
		page.pause().stop().destroy();
		try {
			get(url);
			fail("the server still answers");
		} catch (IOException expected) {
			// connection refused
		}
	}
}
