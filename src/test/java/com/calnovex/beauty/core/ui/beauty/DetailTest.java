/*
 * Opens BeautyDetailAct for a full article entity or for an id only, checks its header, tags, web
 * body, products, related list and comments, and follows where taps and web links lead. The page
 * fetches its article again after opening; settled takes a list refresh broadcast, a visible
 * related banner and three related rows as the end of that load. Failure paths are covered too: an
 * unknown id sends the user back to TabAct, a failed load by id offers a retry, and a failed
 * refetch keeps the content the page was opened with.
 */
package com.calnovex.beauty.core.ui.beauty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovex.beauty.R;
import com.calnovex.beauty.common.WebViewFrag;
import com.calnovex.beauty.core.entity.BeautyEntity;
import com.calnovex.beauty.core.ui.TabAct;
import com.calnovex.beauty.core.ui.beauty.frag.BeautyDetailAct;
import com.calnovex.beauty.core.ui.beauty.frag.CollegeListFrag;
import com.calnovex.beauty.core.ui.beauty.helper.SelectionList;
import com.calnovex.beauty.core.ui.beauty.frag.SeekByTagFrag;
import com.calnovex.beauty.core.ui.user.frag.LoginFrag;

import java.text.SimpleDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Issue 7 jobs 1 and 6: the article detail, opened from a list row or by id, and where its rows lead. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest extends Screens {

	private static int rows(BeautyDetailAct a, int listId) {
		// Child views are counted, not adapter rows.
		ListView list = (ListView) a.findViewById(listId); // null until the page has its content
		return list == null ? 0 : list.getChildCount();
	}

	/** The page has fetched its article again (quietly, it then broadcasts it) and shows the related rows. */
	private static boolean settled(BeautyDetailAct a) {
		boolean refetched = false;
		for (Intent i : shadowOf(app()).getBroadcastIntents()) {
			// |= keeps the flag true once any broadcast so far has the list refresh action.
			refetched |= "com.calnovex.beauty.intent.action.list.refresh".equals(i.getAction());
		}
		// All three must hold at once for the page to count as settled.
		return refetched && a.findViewById(R.id.college_banner).isShown() && rows(a, R.id.college_list) == 3;
	}

	@Test
	public void articleFromListRowShowsEverything() throws Exception {
		BeautyDetailAct a = open(article(7));
		// Comments load on their own, so the wait also needs at least one comment row.
		until(() -> settled(a) && rows(a, R.id.comment_list) > 0);
		assertEquals("秋冬护肤指南", text(a, R.id.video_port_titlebar_title));
		assertEquals("美妆小编", text(a, R.id.user_nickname));
		// The expected text is formatted at run time with the default time zone rather than
		// written as a literal, so it follows the zone the tests run in.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(1717718400000L), text(a, R.id.comment_days));
		assertEquals("8800", text(a, R.id.browse_summer));
		assertEquals("1", text(a, R.id.comment_summer));
		ViewGroup tags = (ViewGroup) a.findViewById(R.id.item_tags);
		assertEquals("#清洁", ((TextView) tags.getChildAt(0)).getText().toString());
		assertEquals("#保湿", ((TextView) tags.getChildAt(1)).getText().toString());
		WebView web = (WebView) a.findViewById(R.id.web_view);
		// The body is loaded as a page on the stub server, addressed by the article id.
		assertEquals("http://127.0.0.1:18080/m/info/7", shadowOf(web).getLastLoadedUrl());
		// Two products fit without the more button, which stays gone.
		assertEquals(2, rows(a, R.id.product_list));
		assertEquals(View.GONE, a.findViewById(R.id.product_more).getVisibility());
		assertEquals("护肤基础", text(a, R.id.college_title));
		assertEquals("收藏了，冬天照着做", text(((ListView) a.findViewById(R.id.comment_list)).getChildAt(0), R.id.item_content));
	}

	@Test
	public void unknownIdGoesBackToTabs() throws Exception {
		// Only an id, and one the stub server has no article for.
		BeautyDetailAct a = open(BeautyDetailAct.createIntent(app(), 999));
		until(a::isFinishing);
		assertEquals("该详情页不存在", ShadowToast.getTextOfLatestToast());
		assertEquals(TabAct.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void articleRemovedSinceItsListKeepsThePage() throws Exception {
		BeautyEntity removed = article(7);
		removed.id = 999; // the page's own fetch of it finds no article
		BeautyDetailAct a = open(removed);
		// After a second of looper time the title is still the one from the entity, not cleared by
		// the failed fetch.
		run(1000);
		assertEquals("秋冬护肤指南", text(a, R.id.video_port_titlebar_title));
	}

	@Test
	public void openByIdRetriesAFailedLoad() throws Exception {
		// The detail endpoint fails while the page first opens and is cleared with null before the
		// retry tap, so only the retry's request can succeed.
		server.failEndpoint("detail");
		BeautyDetailAct a = open(BeautyDetailAct.createIntent(app(), 3));
		View retry = a.findViewById(R.id.loading_btn);
		until(() -> retry.getVisibility() == View.VISIBLE);
		server.failEndpoint(null);
		retry.performClick();
		until(() -> settled(a));
		assertEquals(View.GONE, a.findViewById(R.id.loadingbar).getVisibility());
		assertEquals("遮瑕的正确顺序", text(a, R.id.video_port_titlebar_title));
		// Opened by id, the related block shows its more button.
		assertEquals(View.VISIBLE, a.findViewById(R.id.college_more).getVisibility());
	}

	@Test
	public void threeProductsShownAndMoreListsAll() throws Exception {
		BeautyEntity e = article(7);
		// Article 7's two products plus article 1's make the four counted below.
		e.product.addAll(article(1).product);
		network(-1); // no refetch: the page keeps the four products it was opened with
		BeautyDetailAct a = open(e);
		run(500);
		// The page lists at most three products and offers the rest through product_more.
		assertEquals(3, rows(a, R.id.product_list));
		a.findViewById(R.id.product_more).performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		// The full list goes to the next screen as a SelectionList under products in the
		// key_bundle bundle.
		SelectionList all = (SelectionList) i.getBundleExtra("key_bundle").getSerializable("products");
		assertEquals(4, all.items.size());
	}

	@Test
	public void rowsAndWebLinksOpenTheirScreens() throws Exception {
		BeautyDetailAct a = open(article(3));
		until(() -> settled(a));
		((ViewGroup) a.findViewById(R.id.item_tags)).getChildAt(0).performClick();
		assertEquals(SeekByTagFrag.class, nextScreen(a));
		ListView products = (ListView) a.findViewById(R.id.product_list);
		products.performItemClick(products.getChildAt(0), 0, 0);
		assertEquals(WebViewFrag.class, nextScreen(a));
		a.findViewById(R.id.college_more).performClick();
		assertEquals(CollegeListFrag.class, nextScreen(a));

		WebView web = (WebView) a.findViewById(R.id.web_view);
		// The page's WebViewClient is called directly with each URL, so its routing is tested
		// without loading anything.
		WebViewClient client = shadowOf(web).getWebViewClient();
		client.shouldOverrideUrlLoading(web, "taoban://callpage/loginview");
		assertEquals(LoginFrag.class, nextScreen(a));
		// A detailview link starts BeautyDetailAct with its infoid as EXTRA_ENTITY_ID.
		client.shouldOverrideUrlLoading(web, "taoban://callpage/detailview?infoid=8");
		assertEquals(8, shadowOf(a).getNextStartedActivity().getIntExtra(BeautyDetailAct.EXTRA_ENTITY_ID, 0));
		// A plain http link opens in WebViewFrag, not in the page's own web view.
		client.shouldOverrideUrlLoading(web, "http://127.0.0.1:18080/m/about");
		assertEquals(WebViewFrag.class, nextScreen(a));

		ListView related = (ListView) a.findViewById(R.id.college_list);
		related.performItemClick(related.getChildAt(2), 2, 2); // the page switches in place, here to a video
		until(() -> text(a, R.id.detail_video_title).equals("大地色眼影四步画法"));
		// For a video article the video layout becomes visible.
		assertEquals(View.VISIBLE, a.findViewById(R.id.video_layout).getVisibility());
		// goback finishes the detail activity.
		client.shouldOverrideUrlLoading(web, "taoban://callmethod/goback");
		assertTrue(a.isFinishing());
	}
}
