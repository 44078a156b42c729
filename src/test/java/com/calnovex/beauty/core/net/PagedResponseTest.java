/*
 * Checks how PagedResponse reads a reply envelope given as a JSONObject: success and errorMessage
 * from errorCode, and paging from data.pageInfo. No server runs, so tearDown passes null to
 * Backend.stop.
 */
package com.calnovex.beauty.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calnovex.beauty.Backend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagedResponseTest {

	/**
	 * Wraps the given pageInfo JSON in a successful envelope with an empty list, so only the
	 * paging fields differ between cases.
	 */
	private static PagedResponse page(String pageInfo) throws Exception {
		return new PagedResponse(new JSONObject("{errorCode:0,data:{list:[],pageInfo:" + pageInfo + "}}"));
	}

	@After
	public void tearDown() throws Exception {
		Backend.stop(null);
	}

	@Test
	public void envelopeSuccessIsErrorCodeZeroOrMissing() throws Exception {
		// An envelope with no errorCode at all still counts as success.
		assertTrue(new PagedResponse(new JSONObject("{data:{}}")).success);
		PagedResponse failed = new PagedResponse(new JSONObject("{errorCode:12,errorMessage:'请先登录'}"));
		assertFalse(failed.success);
		assertEquals("请先登录", failed.errorMessage);
	}

	@Test
	public void pagesAreZeroBased() throws Exception {
		// currentPage counts from 0: with totalPage 3, pages 0 and 1 have a next page and page 2
		// is the last; with totalPage 1, page 0 is already the last.
		assertTrue(page("{currentPage:0,pageSize:10,totalPage:3}").hasNextPage());
		// currentPage and pageSize sent as strings are accepted too, and pageSize comes out as the
		// int 10.
		assertTrue(page("{currentPage:'1',pageSize:'10',totalPage:3}").hasNextPage());
		assertFalse(page("{currentPage:2,pageSize:10,totalPage:3}").hasNextPage());
		assertFalse(page("{currentPage:0,pageSize:10,totalPage:1}").hasNextPage());
		assertEquals(10, page("{currentPage:'1',pageSize:'10',totalPage:3}").pageSize);
	}
}
