/*
 * Tests the list screens reached from the tab activity or started directly: a tag category with
 * one page per sub-tag, the sort tab with cached and then server tags, an offline start that is
 * filled from caches, the subject ranking, the college, course and product lists, and reloading
 * after a failed first load. Each test gets its own backend, started and stopped around it.
 * Results are checked through the next started Intent and its extras, and all waits go through
 * Backend.await. ListScreens supplies the rows, pulls, launches and network switch.
 */
package com.calnovex.beauty.core.ui.beauty.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.calnovex.beauty.core.ui.beauty.frag.ListScreens.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.calnovex.beauty.Backend;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.CommonListFrag;
import com.calnovex.beauty.common.SimpleFragAct;
import com.calnovex.beauty.core.api.response.ArticleListResponse;
import com.calnovex.beauty.core.api2.BeautyApi;
import com.calnovex.beauty.core.entity.BannerEntity;
import com.calnovex.beauty.core.entity.BeautyEntity;
import com.calnovex.beauty.core.entity.LabelEntity;
import com.calnovex.beauty.core.ui.TabAct;
import com.calnovex.beauty.core.ui.beauty.helper.SelectionList;
import com.calnovex.beauty.core.ui.homepage.frag.RecommendFrag;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.BackendServer;

/** Tag category, sort tab, subject tab, college, course and product lists. */
@RunWith(RobolectricTestRunner.class)
public class ListJobsTest {

	/**
	 * The backend for the current test, which the failed-load test stops and then replaces.
	 */
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = Backend.start();
	}

	@After
	public void tearDown() throws Exception {
		Backend.stop(server);
	}

	private static BeautyEntity opened(android.app.Activity from) {
		// Reads the entity that a row click put into the detail Intent, and takes that Intent off
		// the queue.
		return (BeautyEntity) shadowOf(from).getNextStartedActivity().getSerializableExtra(BeautyDetailAct.EXTRA_ENTITY);
	}

	/**
	 * index is a tag id, not a position: page(act, 21) returns the child page whose TAG argument
	 * has id 21, and an AssertionError is thrown when no page matches.
	 */
	private static <T extends CommonListFrag> T page(SimpleFragAct act, int index) {
		TagCategoryFrag frag = ListScreens.frag(act);
		for (Fragment f : frag.getChildFragmentManager().getFragments()) {
			if (((LabelEntity) f.getArguments().getSerializable("TAG")).id == index) {
				return (T) f;
			}
		}
		throw new AssertionError("no page for tag " + index);
	}

	@Test
	public void tagCategoryFromHomeGridShowsSubTagBarAndOnePagePerSubTag() throws Exception {
		TabAct tab = Robolectric.buildActivity(TabAct.class).setup().get();
		GridView grid = (GridView) tab.findViewById(R.id.viewpager_homepage).findViewById(R.id.tagArray);
		// Waits for the home grid to hold six tags before clicking one.
		Backend.await(() -> grid.getAdapter().getCount() == 6);
		shadowOf(grid).performItemClick(1);
		// The click only starts an Intent, and launch builds the tag category screen from it.
		SimpleFragAct act = ListScreens.launch(shadowOf(tab).getNextStartedActivity());
		assertEquals("眼妆", ListScreens.title(act));
		ViewGroup bar = (ViewGroup) act.findViewById(R.id.classify);
		// Two sub-tags give two bar items, and the first is selected at the start.
		assertEquals(2, bar.getChildCount());
		assertEquals("眼线", text(bar.getChildAt(0).findViewById(R.id.item_name)));
		assertTrue(bar.getChildAt(0).isSelected());
		ViewPager pager = (ViewPager) act.findViewById(R.id.viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		// The page for sub-tag 21 holds three articles.
		ListScreens.awaitRows(page(act, 21), 3);

		// Clicking the second sub-tag moves the pager and the selection together.
		bar.getChildAt(1).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertTrue(bar.getChildAt(1).isSelected());
		assertFalse(bar.getChildAt(0).isSelected());
		CommonListFrag shadows = page(act, 22);
		ListScreens.awaitRows(shadows, 1);
		// Offsetting by the header count clicks the first data row.
		shadowOf(ListScreens.list(shadows)).performItemClick(ListScreens.list(shadows).getHeaderViewsCount());
		assertEquals("大地色眼影四步画法", opened(act).title);

		// a tag with no sub-tags: no bar, one page for the tag itself
		shadowOf(grid).performItemClick(5);
		SimpleFragAct nails = ListScreens.launch(shadowOf(tab).getNextStartedActivity());
		// With no sub-tags the bar is hidden and the tag's own id keys the single page.
		assertEquals(View.GONE, nails.findViewById(R.id.motif_repository).getVisibility());
		assertEquals(1, ((ViewPager) nails.findViewById(R.id.viewpager)).getAdapter().getCount());
		ListScreens.awaitRows(page(nails, 6), 1);
	}

	@Test
	public void sortTabShowsCachedThenServerTagsArticlesAndOpensThem() throws Exception {
		LabelEntity cached = new LabelEntity();
		cached.id = 3;
		cached.name = "唇妆";
		cached.tagListType = 1;
		// Type 1 tags are cached and the network is off before the tab starts, so the grid can
		// show only the cached tag.
		BeautyApi.saveTagCache(1, Collections.singletonList(cached));
		ListScreens.setOnline(false);
		TabAct tab = Robolectric.buildActivity(TabAct.class).setup().get();
		tab.findViewById(R.id.tab_category_banner).performClick();
		SortFrag sort = (SortFrag) tab.getSupportFragmentManager().getFragments().get(1);
		GridView grid = (GridView) sort.getView().findViewById(R.id.tagArray);
		assertEquals(1, grid.getAdapter().getCount());

		ListScreens.setOnline(true);
		// The pull reloads once online: ten articles and five tags come from the server.
		ListScreens.pull(sort);
		ListScreens.awaitRows(sort, 10);
		Backend.await(() -> grid.getAdapter().getCount() == 5);
		assertEquals("黄皮显白口红试色", ((BeautyEntity) sort.getAdapter().getItem(0)).title);
		shadowOf(grid).performItemClick(4);
		Intent byTag = shadowOf(tab).getNextStartedActivity();
		assertEquals(SeekByTagFrag.class, ListScreens.params(byTag).fragClass);
		assertEquals("发型", ((LabelEntity) ListScreens.args(byTag).getSerializable("TAG")).name);
		ListView list = ListScreens.list(sort);
		// Header count plus 1 is the second data row, which is compared with adapter item 1.
		shadowOf(list).performItemClick(list.getHeaderViewsCount() + 1);
		assertEquals(((BeautyEntity) sort.getAdapter().getItem(1)).title, opened(tab).title);
		sort.getView().findViewById(R.id.searchBar).performClick();
		assertEquals(SeekFrag.class, ListScreens.params(shadowOf(tab).getNextStartedActivity()).fragClass);
	}

	@Test
	public void offlineStartShowsCachedHeadersAndHotTagsAndFillsOnRefresh() throws Exception {
		// a first start online fills the caches: home header, sort tags, hot tags
		TabAct first = Robolectric.buildActivity(TabAct.class).setup().get();
		first.findViewById(R.id.tab_category_banner).performClick();
		first.findViewById(R.id.hp_searchBar).performClick();
		ListScreens.launch(shadowOf(first).getNextStartedActivity());
		// Waits until the first online start has filled all five caches, with 3, 3, 6, 5 and 5
		// entries.
		Backend.await(() -> BeautyApi.loadBannerCache().size() == 3 && BeautyApi.loadActivitiesCache().size() == 3
				&& BeautyApi.loadHomepageTagCache().size() == 6 && BeautyApi.loadSortTagCache().size() == 5
				&& BeautyApi.loadHotTagCache().size() == 5);

		ListScreens.setOnline(false);
		// A second, offline start must build the home header and sort tags from those caches
		// alone.
		TabAct tab = Robolectric.buildActivity(TabAct.class).setup().get();
		Fragment home = tab.getSupportFragmentManager().getFragments().get(0);
		RecommendFrag rec = (RecommendFrag) home.getChildFragmentManager().getFragments().get(0);
		View header = rec.getView();
		// The loading bar is hidden because the cached data is shown instead.
		assertEquals(View.GONE, header.findViewById(R.id.loadingBar).getVisibility());
		assertEquals(3, ((ViewGroup) header.findViewById(R.id.indictorGroup)).getChildCount());
		assertEquals("口红试色", ((BannerEntity) header.findViewById(R.id.recommend_img_left).getTag()).title);
		assertEquals(6, ((GridView) header.findViewById(R.id.tagArray)).getAdapter().getCount());
		tab.findViewById(R.id.tab_category_banner).performClick();
		View sort = tab.getSupportFragmentManager().getFragments().get(1).getView();
		assertEquals(View.GONE, sort.findViewById(R.id.loadingBar).getVisibility());
		assertEquals(5, ((GridView) sort.findViewById(R.id.tagArray)).getAdapter().getCount());

		tab.findViewById(R.id.hp_searchBar).performClick();
		SimpleFragAct seek = ListScreens.launch(shadowOf(tab).getNextStartedActivity());
		// Idling lets layout run, so the heights and positions below are measured.
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup labels = (ViewGroup) seek.findViewById(R.id.seek_label);
		View bar = seek.findViewById(R.id.loadingBar);
		assertEquals(5, labels.getChildCount());
		assertEquals("对不起！当前无网络连接", text(seek.findViewById(R.id.loading_text)));
		// The no-network bar is laid out below the hot tags, not over them.
		assertTrue(labels.getHeight() > 0 && bar.getHeight() > 0 && bar.getTop() >= labels.getBottom());

		ListScreens.setOnline(true);
		// Once online, a pull fills the recommended list with ten rows.
		ListScreens.pull(rec);
		ListScreens.awaitRows(rec, 10);
	}

	@Test
	public void subjectTabShowsRankingAndOpensARow() throws Exception {
		TabAct tab = Robolectric.buildActivity(TabAct.class).setup().get();
		tab.findViewById(R.id.tab_album_banner).performClick();
		// The subject tab is the third fragment of the tab activity.
		CommonListFrag subject = (CommonListFrag) tab.getSupportFragmentManager().getFragments().get(2);
		ListScreens.awaitRows(subject, 10);
		ListView list = ListScreens.list(subject);
		shadowOf(list).performItemClick(list.getHeaderViewsCount());
		assertEquals("黄皮显白口红试色", opened(tab).title);
	}

	@Test
	public void collegeCourseAndProductListsOpenAsTheDetailOpensThem() throws Exception {
		// The screen's own start method is run from a plain activity, and the screen it asks for
		// is opened.
		SimpleFragAct college = ListScreens.launch(c -> CollegeFrag.start(c));
		assertEquals(college.getString(R.string.college_title), ListScreens.title(college));
		CommonListFrag colleges = ListScreens.frag(college);
		ListScreens.awaitRows(colleges, 6);
		shadowOf(ListScreens.list(colleges)).performItemClick(ListScreens.list(colleges).getHeaderViewsCount());
		assertEquals(((BeautyEntity) colleges.getAdapter().getItem(0)).title, opened(college).title);

		Backend.Recorder detail = new Backend.Recorder();
		BeautyApi.getInfoDetail(1, detail);
		// Article 1 from the server supplies the subject, view count and products that the detail
		// would pass on.
		BeautyEntity article = ((ArticleListResponse) detail.get()).articles.get(0);
		SimpleFragAct course = ListScreens.launch(c -> CollegeListFrag.start(c, article.belongedSubject));
		assertEquals("新手化妆七日课", ListScreens.title(course));
		CommonListFrag courses = ListScreens.frag(course);
		ListScreens.awaitRows(courses, 6);
		ListView list = ListScreens.list(courses);
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("三分钟搞定通勤妆", text(row.findViewById(R.id.item_title)));
		// The row's count text is the article's viewCount followed by a fixed suffix.
		assertEquals(article.viewCount + "人学习", text(row.findViewById(R.id.item_num)));

		SelectionList products = new SelectionList();
		// The products are wrapped in a SelectionList, as the start method takes them.
		products.items = article.product;
		SimpleFragAct product = ListScreens.launch(c -> ProductListFrag.start(c, products));
		assertEquals("提及产品", ListScreens.title(product));
		ListView rows = (ListView) product.findViewById(R.id.listview);
		// Two products follow the headers.
		assertEquals(2, rows.getAdapter().getCount() - rows.getHeaderViewsCount());
		View first = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
		assertEquals("轻薄持妆粉底液", text(first.findViewById(R.id.title_text)));
		assertEquals("￥199.0", text(first.findViewById(R.id.market_price)));
	}

	@Test
	public void failedFirstLoadShowsReloadAndRetryAsksPageZeroAgain() throws Exception {
		// The server is stopped before launch, so the first load fails and shows the retry button.
		server.stop();
		SimpleFragAct college = ListScreens.launch(c -> CollegeFrag.start(c));
		View retry = college.findViewById(R.id.loading_btn);
		Backend.await(() -> retry.getVisibility() == View.VISIBLE);
		assertEquals("这个页面正在闹脾气～\n再刷新试试～～", text(college.findViewById(R.id.loading_text)));
		// A new server is started, and the @After stops this one.
		server = Backend.start();
		retry.performClick();
		// Retry loads the list again and fills six rows.
		ListScreens.awaitRows(ListScreens.frag(college), 6);
		assertEquals(View.GONE, college.findViewById(R.id.loadingBar).getVisibility());
	}
}
