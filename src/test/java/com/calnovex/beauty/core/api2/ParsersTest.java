/*
 * Feeds a reply through ArticleListParser the way the network layer would, and checks that a
 * non-zero errorCode yields no articles even when data carries a list. No server runs here, so
 * tearDown passes null to Backend.stop.
 */
package com.calnovex.beauty.core.api2;

import static org.junit.Assert.assertEquals;

import com.android.util.response.NetResponse;
import com.android.util.response.ResponseParser;
import com.calnovex.beauty.Backend;
import com.calnovex.beauty.core.api.response.ArticleListResponse;
import com.calnovex.beauty.core.content.parse.ArticleListParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's parsers on replies shaped as the backend sends them. */
@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

	/**
	 * Single quotes become double quotes so the JSON can be written inline, and the text is
	 * wrapped as UTF-8 bytes in a NetResponse before parse.
	 */
	static Object parse(ResponseParser parser, String json) throws Exception {
		return parser.parse(new NetResponse(json.replace('\'', '"').getBytes("UTF-8")));
	}

	@After
	public void tearDown() throws Exception {
		Backend.stop(null);
	}

	@Test
	public void failedReplyGivesNoArticles() throws Exception {
		ArticleListResponse resp = (ArticleListResponse) parse(new ArticleListParser(), "{errorCode:3,errorMessage:'x',data:{list:[{id:1}]}}");
		// The list in data has one row, so a size of 0 shows the error envelope overrides it.
		assertEquals(0, resp.articles.size());
	}
}
