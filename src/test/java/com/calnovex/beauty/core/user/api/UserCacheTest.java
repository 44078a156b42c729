/*
 * Robolectric tests of UserApi's local store: which user is current, and which collected article
 * ids are kept and in what order. No server is started, but tearDown still calls Backend.stop with
 * null, and each test assumes it starts with no saved user and no collect ids.
 */
package com.calnovex.beauty.core.user.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.calnovex.beauty.Backend;
import com.calnovex.beauty.core.api.user.model.UserInfo;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local user and the collect ids that UserApi keeps. */
@RunWith(RobolectricTestRunner.class)
public class UserCacheTest {

	/**
	 * Builds a UserInfo whose nickname is the phone number with "n" in front; for example,
	 * 13800000001 gives n13800000001.
	 */
	static UserInfo user(String phone, String token) {
		UserInfo user = new UserInfo();
		user.phone = phone;
		user.token = token;
		user.nickname = "n" + phone;
		return user;
	}

	@After
	public void tearDown() throws Exception {
		Backend.stop(null);
	}

	@Test
	public void currentUserIsTheSavedUserWithAToken() {
		assertNull(UserApi.getCurrentUser());
		UserApi.saveUser(user("13800000001", "t1"));
		// The later save becomes the current user, and its token becomes the current token.
		UserApi.saveUser(user("13800000002", "t2"));
		assertEquals("13800000002", UserApi.getCurrentUser().phone);
		assertEquals("t2", UserApi.getCurrentToken());
		// After clearInvalidUsers there is no current user, yet getLastUser still returns the
		// phone of the last saved user.
		UserApi.clearInvalidUsers();
		assertNull(UserApi.getCurrentUser());
		assertEquals("13800000002", UserApi.getLastUser());
	}

	@Test
	public void collectIdsAreKeptOnceInOrder() {
		UserApi.addCollectId(3);
		UserApi.addCollectId(15);
		// Adding 3 a second time neither duplicates it nor moves it, so the order stays 3, 15, 7.
		UserApi.addCollectId(3);
		UserApi.addCollectId(7);
		assertEquals(Arrays.asList(3, 15, 7), UserApi.loadCollectIds());
		UserApi.removeCollectId(15);
		assertFalse(UserApi.isCollected(15));
		assertEquals(2, UserApi.getCollectCount());
		UserApi.clearCollectIds();
		assertEquals(0, UserApi.getCollectCount());
	}
}
