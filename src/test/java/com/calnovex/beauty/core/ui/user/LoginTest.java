/*
 * Exercises the SMS login screen opened for a target screen: captcha download and refresh, sending
 * the SMS code, logging in, and forwarding to the target. Every test first opens the screen for
 * the collects target and waits for a captcha image, so the stub server has a captcha on record
 * that tests can type. `tap` clicks a view and idles past the screen's short delay to collect its
 * toast, while server replies are awaited with `Backend.await`. A user who is already logged in is
 * sent straight to the target without the form.
 */
package com.calnovex.beauty.core.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovex.beauty.Backend;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.SimpleFragAct;
import com.calnovex.beauty.core.api.ApiUrls;
import com.calnovex.beauty.core.api.user.model.CookieHelper;
import com.calnovex.beauty.core.ui.user.countdown.CaptchaTimer;
import com.calnovex.beauty.core.ui.user.frag.CollectsFrag;
import com.calnovex.beauty.core.ui.user.frag.LoginFrag;
import com.calnovex.beauty.core.user.api.UserApi;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.BackendServer;

/** The login screen, opened for "my collects": captcha, SMS code, login and where it goes next. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	static final String PHONE = "13800000011";
	BackendServer server;
	/**
	 * The login activity opened in `setUp` for the collects target; every helper reads its views.
	 */
	Activity login;

	@Before
	public void setUp() throws Exception {
		server = Backend.start();
		CaptchaTimer.start(0);
		// Opened before any test body runs, so each test starts with the form showing.
		login = open(LoginFrag.LoginTarget.COLLECT);
		// With `before` null, any downloaded bitmap satisfies the condition, so this only waits
		// for the first captcha image.
		Backend.await(captchaOtherThan(null));
	}

	@After
	public void tearDown() throws Exception {
		Backend.stop(server);
	}

	/**
	 * Builds `SimpleFragAct` with the login fragment's params through its full lifecycle; it is
	 * static so other tests can reuse it.
	 */
	static Activity open(LoginFrag.LoginTarget target) {
		return Robolectric.buildActivity(SimpleFragAct.class, SimpleFragAct.createIntent(RuntimeEnvironment.getApplication(),
				LoginFrag.createFragParams(target))).setup().get();
	}

	void type(int id, String text) {
		((EditText) login.findViewById(id)).setText(text);
	}

	/** Taps a view, lets the screen's 100 ms delay pass and returns the toast it showed. */
	String tap(int id) {
		// Clearing earlier toasts makes a tap that shows none return null instead of a stale
		// message.
		ShadowToast.reset();
		login.findViewById(id).performClick();
		// Idling 150 ms covers the 100 ms delay with margin.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
		return ShadowToast.getTextOfLatestToast();
	}

	Drawable captcha() {
		return ((ImageView) login.findViewById(R.id.iv_captcha)).getDrawable();
	}

	/** The captcha view shows a downloaded image other than the given one. */
	Backend.Condition captchaOtherThan(Drawable before) {
		// Compares drawables by identity: each new download gives a new drawable object, so a
		// refreshed captcha differs from `before` even if the pictures look alike.
		return () -> captcha() instanceof BitmapDrawable && captcha() != before;
	}

	@Test
	public void codeThenLoginStoresTokenAndCookieAndOpensTarget() throws Exception {
		type(R.id.et_phone, PHONE);
		// The server's record of the last captcha is the right answer, so the SMS request passes
		// the captcha check.
		type(R.id.et_captcha, server.lastCaptcha());
		tap(R.id.btn_getCode);
		Backend.await(UserTabTest.toasted("验证码已发出"));
		TextView getCode = (TextView) login.findViewById(R.id.btn_getCode);
		assertFalse(getCode.isEnabled());
		// After a sent code the button stays disabled and shows a countdown until a new code may
		// be requested.
		assertTrue(getCode.getText().toString().endsWith("秒后重新获取"));

		// The stub records the SMS code it sent to this phone, which the test types as if read
		// from the message.
		type(R.id.et_code, server.lastSmsCode(PHONE));
		tap(R.id.btn_login);
		Backend.await(UserTabTest.toasted("登录成功"));
		assertEquals(PHONE, UserApi.getCurrentUser().phone);
		// The stored cookie starts with the session token, so later web requests carry the login.
		assertTrue(CookieHelper.getCookie().cookie.startsWith("token=" + UserApi.getCurrentToken()));
		// The first broadcast after login is the login action, which other screens can listen for.
		assertEquals("com.calnovex.beauty.intent.action.user.login",
				shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
		// The login screen forwards to the collects screen it was opened for, then finishes
		// itself.
		assertEquals(CollectsFrag.class, UserTabTest.screen(shadowOf(login).getNextStartedActivity()));
		assertTrue(login.isFinishing());
	}

	@Test
	public void wrongCaptchaOrCodeShowsServerMessage() throws Exception {
		String first = server.lastCaptcha();
		Drawable shown = captcha();
		type(R.id.et_phone, PHONE);
		// Chooses a value that always differs from the real captcha: when the captcha is "0000"
		// the guess is "1111", otherwise "0000".
		type(R.id.et_captcha, first.equals("0000") ? "1111" : "0000");
		tap(R.id.btn_getCode);
		Backend.await(UserTabTest.toasted("图形验证码错误，请点击图片刷新"));
		// A rejected captcha makes the screen download a new image and clear the field; the server
		// holds a new captcha and has sent no SMS.
		Backend.await(captchaOtherThan(shown));
		assertEquals("", ((EditText) login.findViewById(R.id.et_captcha)).getText().toString());
		assertNotEquals(first, server.lastCaptcha());
		assertNull(server.lastSmsCode(PHONE));

		String second = server.lastCaptcha();
		shown = captcha();
		// Tapping the image alone also asks for a new captcha.
		tap(R.id.iv_captcha);
		Backend.await(captchaOtherThan(shown));
		assertNotEquals(second, server.lastCaptcha());

		// A code the server never sent is rejected, leaving no user and keeping the screen open.
		type(R.id.et_code, "000000");
		tap(R.id.btn_login);
		Backend.await(UserTabTest.toasted("短信验证码错误"));
		assertNull(UserApi.getCurrentUser());
		assertFalse(login.isFinishing());
	}

	@Test
	public void emptyFieldsShowTheirPromptsAndPrivacyOpensItsPage() {
		// The get-code button checks the captcha field before the phone, while login checks the
		// phone first and then the code; each prompt shows synchronously inside `tap`.
		assertEquals("请先输入图像验证码", tap(R.id.btn_getCode));
		type(R.id.et_captcha, "1234");
		assertEquals("电话号码不能为空", tap(R.id.btn_getCode));
		assertEquals("电话号码不能为空", tap(R.id.btn_login));
		type(R.id.et_phone, PHONE);
		assertEquals("请输入验证码", tap(R.id.btn_login));
		assertNull(UserApi.getCurrentUser());

		// The privacy link opens a web screen on the privacy policy address.
		tap(R.id.privacyPolicy);
		assertEquals(ApiUrls.privacyPolicyUrl, UserTabTest.webUrl(shadowOf(login).getNextStartedActivity()));
	}

	@Test
	public void loggedInUserGoesStraightToTheTarget() {
		// Logging in through the stub before opening means the screen sees a current user and
		// forwards to the messages web page at once, finishing without showing the form.
		Backend.loginAs(server, PHONE);
		Activity again = open(LoginFrag.LoginTarget.USER_MSG);
		assertEquals(ApiUrls.getMessagesUrl(), UserTabTest.webUrl(shadowOf(again).getNextStartedActivity()));
		assertTrue(again.isFinishing());
	}
}
