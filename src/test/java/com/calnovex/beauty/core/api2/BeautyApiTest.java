/*
 * Calls BeautyApi against the local backend and checks parsed responses, the tag and banner
 * caches, the comment flows, callback timing and error codes. Each call gets a fresh
 * Backend.Recorder from next(), which also stores it in r, so the following r.get() reads the
 * reply to that call only. Two tests go below BeautyApi. One sends raw NetRequests through
 * NetManager and RequestExecutor. The other replaces the backend on the same port with a server
 * that sends broken replies.
 */
package com.calnovex.beauty.core.api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.util.net.NetManager;
import com.android.util.net.error.NetErrorCode;
import com.android.util.net.error.NetException;
import com.android.util.net.task.LoadTask;
import com.android.util.net.transport.HttpUrlConnectionTransport;
import com.android.util.net.transport.RequestExecutor;
import com.android.util.request.NetRequest;
import com.android.util.request.NetRequest.HttpMethod;
import com.calnovex.beauty.core.api.ApiUrls;
import com.calnovex.beauty.Backend;
import com.calnovex.beauty.core.api.response.ArticleCountResponse;
import com.calnovex.beauty.core.api.response.ArticleListResponse;
import com.calnovex.beauty.core.api.response.TagListResponse;
import com.calnovex.beauty.core.api.response.CommentListResponse;
import com.calnovex.beauty.core.entity.BeautyEntity;
import com.calnovex.beauty.core.entity.CommentEntity;
import com.calnovex.beauty.core.user.api.UserApi;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.BackendServer;

/** BeautyApi through NetManager -> LoadTask -> RequestExecutor against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class BeautyApiTest {

	private BackendServer server;
	/**
	 * The recorder from the latest next() call; r.get() and error() read it.
	 */
	private Backend.Recorder r;

	@Before
	public void setUp() throws Exception {
		server = Backend.start();
	}

	@After
	public void tearDown() throws Exception {
		Backend.stop(server);
	}

	/** A fresh listener for the next call. */
	private Backend.Recorder next() {
		// Assigning and returning in one step ties each call to the recorder the test then reads.
		return r = new Backend.Recorder();
	}

	private static List<Integer> ids(ArticleListResponse resp) {
		List<Integer> ids = new ArrayList<>();
		for (BeautyEntity a : resp.articles) {
			ids.add(a.id);
		}
		return ids;
	}

	@Test
	public void detailFindsTheArticleOrNoneAndRelationsFollowItsSubject() throws Exception {
		BeautyApi.getInfoDetail(1, next());
		// get is generic, so the type witness picks the response class to read.
		BeautyEntity article = r.<ArticleListResponse>get().articles.get(0);
		assertEquals("三分钟搞定通勤妆", article.title);
		assertEquals("美妆小编", article.publisher.nickname);
		assertEquals("新手化妆七日课", article.belongedSubject.title);
		assertEquals(3, article.splitVideoArray.size());
		assertEquals(2, article.product.size());
		assertEquals(1717200000000L, article.publicTime);

		BeautyApi.getInfoDetail(999, next());
		ArticleListResponse missing = r.get();
		// success with an empty data object: ArticleDetailParser drops the article with id 0
		assertTrue(missing.success);
		assertTrue(missing.articles.isEmpty());

		BeautyApi.getInfoExtra(3, next());
		ArticleCountResponse related = r.get();
		assertEquals(6, related.total);
		// total says 6 related articles, while this reply lists three of them, ids 2, 3 and 4.
		assertEquals(Arrays.asList(2, 3, 4), ids(related));
	}

	@Test
	public void tagsOfTheThreeKindsFillTheirOwnCaches() throws Exception {
		BeautyApi.getHomepageTags(next());
		TagListResponse all = r.get();
		assertEquals(6, all.tags.size());
		assertEquals("粉底", all.tags.get(0).subTagArray.get(0).name);
		BeautyApi.getTagList(1, next());
		assertEquals(5, r.<TagListResponse>get().tags.size());
		BeautyApi.getTagList(2, next());
		assertEquals("口红", r.<TagListResponse>get().tags.get(0).name);

		// Each kind of list fills its own cache: homepage 6 tags, type 1 (sort) 5 tags, and type 2
		// (hot) starting with a tag of type 2.
		assertEquals(6, BeautyApi.loadHomepageTagCache().size());
		assertEquals(5, BeautyApi.loadSortTagCache().size());
		assertEquals(2, BeautyApi.loadHotTagCache().get(0).tagListType);
		// The sort list's version is stored with its cache, here 3.
		assertEquals(3, BeautyApi.loadSortVersion());
		// the next request sends the stored version and still gets (and keeps) the whole list
		BeautyApi.getTagList(1, next());
		r.get();
		assertEquals(5, BeautyApi.loadSortTagCache().size());

		BeautyApi.getHomepageBanners(next());
		r.get();
		BeautyApi.getHomepageActivities(next());
		r.get();
		assertEquals(1, BeautyApi.loadBannerCache().get(0).infoId);
		assertEquals(1, BeautyApi.loadActivitiesCache().get(0).type);
	}

	@Test
	public void commentsListSendReplyAndUnreadReplies() throws Exception {
		BeautyApi.getBeautyComments(1, 0, next());
		List<CommentEntity> roots = r.<CommentListResponse>get().items;
		// Root comments come newest first, so id 4 comes before id 1.
		assertEquals(Arrays.asList(4, 1), Arrays.asList(roots.get(0).id, roots.get(1).id));
		assertEquals("美妆小编", roots.get(1).replies.get(1).referenceUser.nickname);

		Backend.loginAs(server, "13800138000"); // 小美: two replies to her comments are seeded
		BeautyApi.getCommentCount(next());
		r.get();
		// After login two unread replies are counted; fetching the user's own comments marks them
		// read, so the next count is 0.
		assertEquals(2, UserApi.getCommentCount());
		BeautyApi.getMyComments(0, next());
		assertEquals("同意！", r.<CommentListResponse>get().items.get(0).content);
		BeautyApi.getCommentCount(next());
		r.get();
		assertEquals(0, UserApi.getCommentCount());

		BeautyApi.postComment(2, "先画眼尾", 0, next());
		CommentEntity sent = r.<CommentListResponse>get().items.get(0);
		assertEquals("小美", sent.user.nickname);
		// The third argument is the comment being replied to: 0 posts a root comment, 6 replies to
		// comment 6.
		BeautyApi.postComment(2, "手抖就靠在桌上", 6, next());
		r.get();
		// The server keeps the seeded comment first, then the two posts in the order they arrived.
		assertEquals(Arrays.asList("手抖怎么办", "先画眼尾", "手抖就靠在桌上"), server.comments(2));
		BeautyApi.getBeautyComments(2, 0, next());
		roots = r.<CommentListResponse>get().items;
		assertEquals(sent.id, roots.get(0).id);
		// The new root comment comes first, and the reply sits under its parent in the second
		// root.
		assertEquals("手抖就靠在桌上", roots.get(1).replies.get(0).content);
	}

	@Test
	public void callbacksWaitForTheMainLooperAndCancelDropsThem() throws Exception {
		LoadTask task = BeautyApi.getRecommendInfos(0, next());
		// Callbacks are delivered on the main looper, which this thread does not run while it
		// sleeps, so neither fires within 500 ms; they fire while r.get() waits.
		Thread.sleep(500);
		assertFalse(r.started || r.finished);
		assertEquals(6, r.<ArticleListResponse>get().articles.size());
		assertTrue(r.started);

		Backend.Recorder cancelled = next();
		// Cancelling straight after the start drops both callbacks; waiting for a later call's
		// reply gives the cancelled one time to have fired.
		BeautyApi.getRecommendInfos(0, cancelled).cancel();
		BeautyApi.getLatestInfos(0, next());
		r.get();
		assertFalse(cancelled.started || cancelled.finished);
		assertNull(cancelled.result);
	}

	@Test
	public void postWithoutHeadersIsSentAndCancelDuringTheReplyKeepsItsCode() throws Exception {
		// The parser returns the body's length; a POST with null headers must still be sent and
		// answered.
		NetRequest bare = new NetRequest(ApiUrls.bannerUrl, next(), response -> response.body.length);
		NetManager.getInstance().execute(bare.setMethod(HttpMethod.POST).setHeaders(null));
		assertTrue(r.<Integer>get() > 0);

		NetRequest late = new NetRequest(ApiUrls.bannerUrl, response -> response.body.length);
		// This transport fetches the whole reply and only then marks the request cancelled, so the
		// executor must still report RequestCanceled instead of a result.
		late.setTransport(request -> {
			org.apache.http.HttpResponse answer = new HttpUrlConnectionTransport().execute(request);
			request.setCancelled(true);
			return answer;
		});
		try {
			new RequestExecutor(new HttpUrlConnectionTransport()).execute(late);
			throw new AssertionError("a cancelled request gave a result");
		} catch (NetException e) {
			assertEquals(NetErrorCode.RequestCanceled, e.errorCode);
		}
	}

	@Test
	public void badRepliesReachOnErrorWithTheirCode() throws Exception {
		// Stopping the server frees the port for the broken server; nulling the field hands
		// tearDown null.
		server.stop();
		server = null;
		HttpServer bad = HttpServer.create(new InetSocketAddress("127.0.0.1", Backend.PORT), 0);
		bad.createContext("/", ex -> {
			byte[] body = "<html>oops</html>".getBytes(StandardCharsets.UTF_8);
			String path = ex.getRequestURI().getPath();
			// Paths ending in /list get 500 with an HTML body, /banner gets 200 with no body (-1),
			// and every other path gets 200 with an HTML body that is not JSON.
			ex.sendResponseHeaders(path.endsWith("/list") ? 500 : 200, path.endsWith("/banner") ? -1 : body.length);
			if (!path.endsWith("/banner")) {
				ex.getResponseBody().write(body);
			}
			ex.close();
		});
		bad.start();
		try {
			BeautyApi.getLatestInfos(0, next());
			// A 500 status and an empty 200 both give NetworkError; the HTML body under 200 gives
			// ParseError.
			assertEquals(NetErrorCode.NetworkError, error());
			BeautyApi.getHomepageBanners(next());
			assertEquals(NetErrorCode.NetworkError, error());
			BeautyApi.getHomepageTags(next());
			assertEquals(NetErrorCode.ParseError, error());
		} finally {
			bad.stop(0);
		}
	}

	private NetErrorCode error() throws Exception {
		// Waits only for finished, then expects no result, so an error was reported instead of a
		// reply.
		Backend.await(() -> r.finished);
		assertNull(r.result);
		return r.error.errorCode;
	}
}
