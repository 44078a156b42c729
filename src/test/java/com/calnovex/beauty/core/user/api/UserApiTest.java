package com.calnovex.beauty.core.user.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.util.net.task.LoadTask;
import com.android.util.storage.HttpClient;
import com.calnovex.beauty.Backend;
import com.calnovex.beauty.core.api.ApiUrls;
import com.calnovex.beauty.core.api.response.ArticleListResponse;
import com.calnovex.beauty.core.api.response.FlagResponse;
import com.calnovex.beauty.core.api.user.model.CookieHelper;
import com.calnovex.beauty.core.api.user.model.UserInfo;
import com.calnovex.beauty.core.api.user.result.ActionResult;
import com.calnovex.beauty.core.api.user.result.UserInfoResult;
import com.calnovex.beauty.core.net.PagedResponse;
import com.calnovex.beauty.core.ui.user.frag.LoginFrag;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.BackendServer;

/** UserApi through NetManager -> LoadTask -> RequestExecutor against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class UserApiTest {

	private BackendServer server;
	private Backend.Recorder r;

	@Before
	public void setUp() throws Exception {
		server = Backend.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private Backend.Recorder next() {
		return r = new Backend.Recorder();
	}

	private PagedResponse reply() throws Exception {
		return r.get();
	}

	@Test
	public void loginWithCaptchaCookieSmsCodeThenTokenAndCookieAreStored() throws Exception {
		// the captcha download is LoginFrag's own (package-private) code; it keeps the Set-Cookie
		LoginFrag frag = new LoginFrag();
		Method download = LoginFrag.class.getDeclaredMethod("downloadCaptcha");
		download.setAccessible(true);
		download.invoke(frag);
		Field field = LoginFrag.class.getDeclaredField("cookie");
		field.setAccessible(true);
		String cookie = (String) field.get(frag);
		assertTrue(cookie.startsWith("CAPTCHA_SID="));

		String phone = "13700000001";
		UserApi.loginByCaptcha(phone, server.lastCaptcha(), null, next());
		assertEquals("图形验证码已失效，请点击图片刷新", reply().errorMessage);
		UserApi.loginByCaptcha(phone, server.lastCaptcha(), cookie, next());
		assertTrue(reply().success);
		String code = server.lastSmsCode(phone);
		assertNotNull(code);

		LoadTask login = UserApi.loginByVerifyCode(phone, "null", code, next());
		assertTrue(reply().success);
		UserInfo user = UserApi.getCurrentUser();
		assertEquals(phone, user.phone);
		String setCookie = null;
		for (Map.Entry<String, String> header : login.getResponse().getHeaders().entrySet()) {
			if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
				setCookie = header.getValue();
			}
		}
		CookieHelper.saveCookie(setCookie);
		assertTrue(CookieHelper.getCookie().cookie.startsWith("token=" + user.token + ";"));
		assertEquals("127.0.0.1", CookieHelper.getCookie().domain);

		UserApi.loginByVerifyCode(phone, "null", code + "0", next());
		assertEquals("短信验证码错误", reply().errorMessage);
	}

	@Test
	public void profileIsFetchedAndNicknameUpdated() throws Exception {
		String token = Backend.loginAs(server, "13700000002").token;
		UserApi.fetchUserProfile(token, next());
		UserInfo profile = r.<UserInfoResult>get().userInfo;
		assertEquals("美妆用户0002", profile.nickname);
		assertEquals(token, UserApi.getCurrentUser().token);

		profile.nickname = "小鹿";
		UserApi.updateProfile(profile, next());
		assertTrue(reply().success);
		assertEquals("小鹿", server.nickname("13700000002"));
		assertEquals("小鹿", UserApi.getCurrentUser().nickname);
	}

	@Test
	public void avatarUploadIsServedBackAndSetOnTheProfile() throws Exception {
		UserInfo user = Backend.loginAs(server, "13700000003");
		File png = File.createTempFile("avatar", ".png");
		byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, (byte) 0xff};
		Files.write(png.toPath(), bytes);
		// as FetchUrlTask does it: multipart with the form field token and the file part file
		String body = new HttpClient().request(ApiUrls.uploadUrl, Collections.singletonMap("token", user.token),
				Collections.singletonMap("file", png));
		String url = new JSONObject(body).getJSONObject("data").getString("url");
		assertArrayEquals(bytes, server.upload(url.substring(url.lastIndexOf('/') + 1)));

		user.avatar = url;
		UserApi.updateProfile(user, next());
		assertTrue(reply().success);
		assertEquals(url, server.avatar("13700000003"));
	}

	@Test
	public void collectsChangeCheckAndListPerUser() throws Exception {
		UserApi.setItemCollected(5, 1, next());
		assertEquals(1001, reply().errorCode);

		Backend.loginAs(server, "13900000004");
		UserApi.setItemCollected(5, 1, next());
		assertTrue(r.<FlagResponse>get().succeeded);
		UserApi.setItemCollected(7, 1, next());
		r.get();
		assertEquals(Arrays.asList(5, 7), server.collects("13900000004"));
		UserApi.fetchItemDetail(5, next());
		assertTrue(r.<ActionResult>get().success2);
		UserApi.fetchSettings(next());
		assertEquals(7, r.<ArticleListResponse>get().articles.get(0).id);

		UserApi.setItemCollected(5, 0, next());
		assertFalse(r.<FlagResponse>get().succeeded);
		UserApi.fetchItemDetail(5, next());
		assertFalse(r.<ActionResult>get().success2);
		assertEquals(Arrays.asList(7), server.collects("13900000004"));
	}

	@Test
	public void feedbackIsKeptAndCountsAsAnUnreadMessage() throws Exception {
		Backend.loginAs(server, "13900000005");
		UserApi.submitFeedback("希望多出发型教程", next());
		assertTrue(reply().success);
		assertEquals(Arrays.asList("希望多出发型教程"), server.feedback());
		UserApi.fetchUnreadCount(next());
		r.get();
		assertEquals(1, UserApi.getMsgCount());
	}

	@Test
	public void logoutEndsTheTokenAndClearsLocalState() throws Exception {
		String token = Backend.loginAs(server, "13900000002").token;
		UserApi.addCollectId(3);
		UserApi.setCommentCount(2);
		CookieHelper.saveCookie("token=" + token + "; path=/");
		UserApi.logout(next());
		assertTrue(reply().success);
		assertNull(UserApi.getCurrentUser());
		assertNull(CookieHelper.getCookie());
		assertEquals(0, UserApi.getCollectCount());
		assertEquals(0, UserApi.getCommentCount());

		UserApi.fetchUserProfile(token, next());
		assertEquals(1001, reply().errorCode);
	}

	@Test
	public void pushRegisterAndCancelByDeviceToken() throws Exception {
		Backend.loginAs(server, "13900000001");
		UserApi.registerDevice("device-1", next());
		assertTrue(reply().success);
		assertEquals(Integer.valueOf(1), server.pushRegistrations().get("device-1"));
		UserApi.unbindDevice("device-1", next());
		assertTrue(reply().success);
		assertTrue(server.pushRegistrations().isEmpty());
		UserApi.unbindDevice("device-1", next());
		assertFalse(reply().success);
	}
}
