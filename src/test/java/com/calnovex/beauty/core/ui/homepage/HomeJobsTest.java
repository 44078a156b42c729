/*
 * Drives the home tab end to end against a stub backend: the recommend list with its paging,
 * refresh, banner header, tag grid and activity images, then the newest and selected pages. Each
 * test starts the stub server, finds the page fragment it needs through `home`, and waits for rows
 * through the shared `ListScreens` helpers. Assertions on started screens read
 * `shadowOf(tab).getNextStartedActivity()`, so taps and checks must alternate one to one.
 * Clock-driven behaviour, such as banner auto-scroll, is moved on by idling the main looper for a
 * set duration.
 */
package com.calnovex.beauty.core.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovex.beauty.Backend;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.CommonListFrag;
import com.calnovex.beauty.common.SimpleFragAct;
import com.calnovex.beauty.core.api2.BeautyApi;
import com.calnovex.beauty.core.entity.BannerEntity;
import com.calnovex.beauty.core.entity.BeautyEntity;
import com.calnovex.beauty.core.entity.LabelEntity;
import com.calnovex.beauty.core.entity.SubjectEntity;
import com.calnovex.beauty.core.ui.TabAct;
import com.calnovex.beauty.core.ui.beauty.frag.BeautyDetailAct;
import com.calnovex.beauty.core.ui.beauty.frag.CollegeFrag;
import com.calnovex.beauty.core.ui.beauty.frag.ListScreens;
import com.calnovex.beauty.core.ui.beauty.frag.SeekByTagFrag;
import com.calnovex.beauty.core.ui.beauty.frag.TagCategoryFrag;
import com.calnovex.beauty.core.ui.homepage.frag.NewestFrag;
import com.calnovex.beauty.core.ui.homepage.frag.RecommendFrag;
import com.calnovex.beauty.core.ui.homepage.frag.SelectListFrag;
import com.calnovex.beauty.core.ui.homepage.frag.SelectedFrag;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.BackendServer;

/** Home tab jobs: recommend list with its header, banner and activity taps, newest, selected. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	/**
	 * Started fresh for every test and stopped in `tearDown`, so one test's server state never
	 * reaches the next.
	 */
	private BackendServer server;
	/**
	 * Built lazily by the first `home` call. JUnit makes a new test instance per method, so each
	 * test gets its own `TabAct`.
	 */
	private TabAct tab;

	@Before
	public void setUp() throws Exception {
		server = Backend.start();
	}

	@After
	public void tearDown() throws Exception {
		Backend.stop(server);
	}

	/**
	 * Builds the tab activity through its full lifecycle once, then returns the first child
	 * fragment of the home page that is an instance of `page`. The home page is taken to be the
	 * activity's fragment at index 0. A missing page fails the test with an `AssertionError`
	 * rather than returning null.
	 */
	private <T extends Fragment> T home(Class<T> page) throws InterruptedException {
		if (tab == null) {
			tab = Robolectric.buildActivity(TabAct.class).setup().get();
		}
		Fragment homePage = tab.getSupportFragmentManager().getFragments().get(0);
		for (Fragment f : homePage.getChildFragmentManager().getFragments()) {
			if (page.isInstance(f)) {
				return page.cast(f);
			}
		}
		// Failing here gives a readable message instead of a later `NullPointerException` on the
		// returned fragment.
		throw new AssertionError(page + " not on the home screen");
	}

	@Test
	public void recommendListPagesRefreshesAndOpensRowsAndTags() throws Exception {
		RecommendFrag rec = home(RecommendFrag.class);
		// The first page of the recommend list has 10 rows once the server has answered.
		ListScreens.awaitRows(rec, 10);
		ListView list = ListScreens.list(rec);
		// The last adapter position is the list's footer. The header-aware adapter returns the
		// footer view itself rather than a copy, so clicking it and later reading its text acts on
		// the live footer.
		View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
		footer.performClick();
		// The click loads the next page, which adds only 4 rows (10 + 4 = 14), so the server has
		// no more and the footer switches to its end text and disables itself.
		ListScreens.awaitRows(rec, 14);
		assertEquals("没有更多内容了", ((TextView) footer.findViewById(R.id.footer_text)).getText().toString());
		assertFalse(footer.isEnabled());
		// Pull-to-refresh reloads only the first page, shrinking the list back to 10 rows and
		// re-enabling the footer.
		ListScreens.pull(rec);
		ListScreens.awaitRows(rec, 10);
		assertTrue(footer.isEnabled());

		// header: banners from the server with one dot each, auto-scrolling; tag grid; activity images
		ViewPager banners = (ViewPager) rec.getView().findViewById(R.id.bannerPager);
		ViewGroup dots = (ViewGroup) rec.getView().findViewById(R.id.indictorGroup);
		// The banner cache and the indicator row must agree: one dot per cached banner.
		assertEquals(3, BeautyApi.loadBannerCache().size());
		assertEquals(3, dots.getChildCount());
		int first = banners.getCurrentItem();
		// Moves the main looper clock forward by 6 seconds so the pager's auto-scroll runs without
		// real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertNotEquals(first, banners.getCurrentItem());
		// The selected dot is the current page modulo the banner count, so a pager index beyond 2
		// still maps onto a dot; for example, page 4 selects dot 1.
		assertTrue(dots.getChildAt(banners.getCurrentItem() % 3).isSelected());
		assertFalse(dots.getChildAt(first % 3).isSelected());
		GridView tags = (GridView) rec.getView().findViewById(R.id.tagArray);
		assertEquals(6, tags.getAdapter().getCount());
		assertEquals("口红试色", ((BannerEntity) rec.getView().findViewById(R.id.recommend_img_left).getTag()).title);
		assertEquals("化妆学院", ((BannerEntity) rec.getView().findViewById(R.id.recommend_img_right2).getTag()).title);

		// a row opens its detail, a "#tag" chip that tag's list, a grid tag its category
		shadowOf(list).performItemClick(list.getHeaderViewsCount());
		Intent detail = shadowOf(tab).getNextStartedActivity();
		assertEquals(BeautyDetailAct.class.getName(), detail.getComponent().getClassName());
		assertEquals(((BeautyEntity) rec.getAdapter().getItem(0)).title,
				((BeautyEntity) detail.getSerializableExtra(BeautyDetailAct.EXTRA_ENTITY)).title);
		// A fresh row view for the first data row is built only to reach its tag chips; clicking a
		// chip runs the same listener a shown row would use.
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		TextView chip = (TextView) ((ViewGroup) row.findViewById(R.id.item_tags)).getChildAt(0);
		chip.performClick();
		Intent byTag = shadowOf(tab).getNextStartedActivity();
		assertEquals(SeekByTagFrag.class, ListScreens.params(byTag).fragClass);
		// A chip's text is the label name with a leading "#", and the started screen gets the
		// `LabelEntity` under the "TAG" argument.
		assertEquals(chip.getText().toString(), "#" + ((LabelEntity) ListScreens.args(byTag).getSerializable("TAG")).name);
		// Position 1 of the tag grid opens the category screen rather than a tag list.
		shadowOf(tags).performItemClick(1);
		assertEquals(TagCategoryFrag.class, ListScreens.params(shadowOf(tab).getNextStartedActivity()).fragClass);
	}

	@Test
	public void bannerAndActivityTapsRouteByJumpMode() throws Exception {
		RecommendFrag rec = home(RecommendFrag.class);
		ViewPager banners = (ViewPager) rec.getView().findViewById(R.id.bannerPager);
		ViewGroup dots = (ViewGroup) rec.getView().findViewById(R.id.indictorGroup);
		// Three dots mean all banners have loaded and their pages can be found by tag.
		Backend.await(() -> dots.getChildCount() == 3);
		List<Intent> opened = new ArrayList<Intent>();
		for (int i = 0; i < 3; i++) {
			// Jumping without animation, then idling, lets the pager lay out the pages around
			// banner `i` before its children are searched.
			banners.setCurrentItem(i, false);
			shadowOf(Looper.getMainLooper()).idle();
			// Pager children include neighbouring pages, so the loop picks the child whose banner
			// id is `i + 1`. This relies on banner ids 1 to 3 lining up with pager items 0 to 2,
			// and on each id appearing once among the children.
			for (int c = 0; c < banners.getChildCount(); c++) {
				BannerEntity b = (BannerEntity) banners.getChildAt(c).getTag();
				if (b.id == i + 1) {
					banners.getChildAt(c).performClick();
					opened.add(shadowOf(tab).getNextStartedActivity());
				}
			}
		}
		// banner 1: jumpMode 2 -> detail by id 1; banner 2: jumpMode 1 -> web page; banner 3: jumpMode 5 -> college
		assertEquals(1, opened.get(0).getIntExtra(BeautyDetailAct.EXTRA_ENTITY_ID, 0));
		assertEquals("com.calnovex.beauty.common.WebViewFrag", ListScreens.params(opened.get(1)).fragClass.getName());
		assertEquals("秋冬护肤指南", ListScreens.params(opened.get(1)).title);
		assertEquals(CollegeFrag.class, ListScreens.params(opened.get(2)).fragClass);

		// The right-hand activity image gets its tag only after the activity list has arrived;
		// clicking before that would start nothing.
		Backend.await(() -> rec.getView().findViewById(R.id.recommend_img_right1).getTag() != null);
		rec.getView().findViewById(R.id.recommend_img_left).performClick();
		assertEquals(CollegeFrag.class, ListScreens.params(shadowOf(tab).getNextStartedActivity()).fragClass);
		rec.getView().findViewById(R.id.recommend_img_right1).performClick();
		assertEquals("晒出你的妆容", ListScreens.params(shadowOf(tab).getNextStartedActivity()).title);
		rec.getView().findViewById(R.id.recommend_img_right2).performClick();
		assertEquals(CollegeFrag.class, ListScreens.params(shadowOf(tab).getNextStartedActivity()).fragClass);
	}

	@Test
	public void activityImageTapWithoutActivitiesOpensNothing() throws Exception {
		// The activity endpoint fails before the screen is created, so the images never get any
		// activities to open.
		server.failEndpoint("banner/activity");
		RecommendFrag rec = home(RecommendFrag.class);
		// Waiting for the list rows lets the screen's loading settle before the tap, so a missing
		// activity reflects the failed endpoint and not a request still in flight.
		ListScreens.awaitRows(rec, 10);
		rec.getView().findViewById(R.id.recommend_img_right1).performClick();
		assertNull(shadowOf(tab).getNextStartedActivity());
	}

	@Test
	public void newestListShowsRecommendedArticles() throws Exception {
		NewestFrag newest = home(NewestFrag.class);
		// Tapping the tab label both switches the pager and marks the label selected.
		tab.findViewById(R.id.hp_tab_newest).performClick();
		assertTrue(tab.findViewById(R.id.hp_tab_newest).isSelected());
		ListScreens.awaitRows(newest, 6);
		assertEquals("约会妆：粉嫩腮红", ((BeautyEntity) newest.getAdapter().getItem(0)).title);
		ListView list = ListScreens.list(newest);
		// Header count plus 5 is the sixth data row, that is, adapter item 5.
		shadowOf(list).performItemClick(list.getHeaderViewsCount() + 5);
		assertEquals("三分钟搞定通勤妆",
				((BeautyEntity) shadowOf(tab).getNextStartedActivity().getSerializableExtra(BeautyDetailAct.EXTRA_ENTITY)).title);
	}

	@Test
	public void selectedTabShowsSubjectsAndOpensTheirArticles() throws Exception {
		SelectedFrag selected = home(SelectedFrag.class);
		tab.findViewById(R.id.hp_tab_selected).performClick();
		ViewPager pager = (ViewPager) tab.findViewById(R.id.viewpager_homepage);
		// The selected page sits at pager index 2, after recommend and newest.
		assertEquals(2, pager.getCurrentItem());
		assertTrue(tab.findViewById(R.id.hp_tab_selected).isSelected());
		ListScreens.awaitRows(selected, 3);
		ListView list = ListScreens.list(selected);
		// Header count plus 1 opens the second subject row.
		shadowOf(list).performItemClick(list.getHeaderViewsCount() + 1);
		Intent intent = shadowOf(tab).getNextStartedActivity();
		assertEquals(SelectListFrag.class, ListScreens.params(intent).fragClass);

		// Starting the recorded intent for real shows the subject's article list in
		// `SimpleFragAct`.
		SimpleFragAct act = ListScreens.launch(intent);
		CommonListFrag subject = ListScreens.frag(act);
		// The `SubjectEntity` travels in the "SELECT" argument, and its title becomes the screen
		// title.
		assertEquals("护肤基础", ((SubjectEntity) ListScreens.args(intent).getSerializable("SELECT")).title);
		assertEquals("护肤基础", ListScreens.title(act));
		ListScreens.awaitRows(subject, 3);
		assertEquals("秋冬护肤指南", ((BeautyEntity) subject.getAdapter().getItem(0)).title);
	}
}
