package com.calnovex.beauty.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calnovex.beauty.Backend;
import com.calnovex.beauty.R;
import com.calnovex.beauty.core.ui.TabAct;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stub.server.BackendServer;

/** New post: TabAct's post button opens assets/new.html through the local WebServer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebViewTest.RecordingWebView.class)
public class NewPostTest {

	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = Backend.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	static String get(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(2000);
		connection.setReadTimeout(2000);
		assertEquals(200, connection.getResponseCode());
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void postButtonOpensTheLocalPageAndClosingStopsTheServer() throws Exception {
		Backend.loginAs(server, "13800000021");
		TabAct tab = Robolectric.buildActivity(TabAct.class).setup().get();
		tab.findViewById(R.id.tab_post_banner).performClick();
		Intent intent = shadowOf(tab).getNextStartedActivity();
		assertEquals(SimpleFragAct.class.getName(), intent.getComponent().getClassName());
		ActivityController<SimpleFragAct> page = Robolectric.buildActivity(SimpleFragAct.class, intent).setup();

		String url = WebViewTest.shadow(page.get()).loaded.get(0);
		assertTrue(url, url.matches("http://localhost:\\d+/new\\.html"));
		String html = get(url);
		assertTrue(html.contains("<title>发布新帖</title>"));
		assertTrue(html.contains("type=\"file\""));

		page.pause().stop().destroy();
		try {
			get(url);
			fail("the server still answers");
		} catch (IOException expected) {
			// connection refused
		}
	}
}
