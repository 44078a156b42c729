package com.calnovex.beauty.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovex.beauty.Backend;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.CommonListFrag;
import com.calnovex.beauty.common.SimpleFragAct;
import com.calnovex.beauty.core.entity.BeautyEntity;
import com.calnovex.beauty.core.ui.beauty.frag.BeautyDetailAct;
import com.calnovex.beauty.core.ui.beauty.frag.BeautyDetailFrag;
import com.calnovex.beauty.core.ui.beauty.frag.CollegeFrag;
import com.calnovex.beauty.core.ui.beauty.frag.SeekByTagFrag;
import com.calnovex.beauty.core.ui.beauty.frag.SeekFrag;
import com.calnovex.beauty.core.ui.beauty.frag.TagCategoryFrag;
import com.calnovex.beauty.core.ui.homepage.frag.RecommendFrag;
import com.calnovex.beauty.core.ui.user.frag.CollectsFrag;
import com.calnovex.beauty.core.ui.user.frag.FeedbackFrag;
import com.calnovex.beauty.core.ui.user.frag.LoginFrag;
import com.calnovex.beauty.core.ui.user.frag.NickNameFrag;
import com.calnovex.beauty.core.ui.user.frag.UserCommentFrag;
import com.calnovex.beauty.core.user.api.UserApi;

import common.widget.ptr.material.SwipeRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.BackendServer;

/** Each family of screens reachable from TabAct's tabs opens with its layout and its content. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ScreensTest {

	private BackendServer server;
	private TabAct tab;

	@Before
	public void setUp() throws Exception {
		server = Backend.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void startTabs() throws InterruptedException {
		tab = Robolectric.buildActivity(TabAct.class).setup().get();
		final RecommendFrag home = StartTest.recommend(tab);
		Backend.await(() -> home.getAdapter() != null && home.getAdapter().getCount() == 10);
	}

	/** Opens the screen TabAct was just asked to start in SimpleFragAct; returns its fragment once its view is built. */
	private <T extends Fragment> T opened(Class<T> screen) {
		Intent intent = shadowOf(tab).getNextStartedActivity();
		assertEquals(screen, ((SimpleFragAct.FragActParams) intent.getSerializableExtra("key_param")).fragClass);
		SimpleFragAct act = Robolectric.buildActivity(SimpleFragAct.class, intent).setup().get();
		T frag = screen.cast(act.getSupportFragmentManager().findFragmentById(R.id.container));
		assertNotNull(frag.getView());
		return frag;
	}

	private static void awaitRows(final CommonListFrag list) throws InterruptedException {
		Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
	}

	private static void awaitChildren(final ViewGroup group) throws InterruptedException {
		Backend.await(() -> group.getChildCount() > 0);
	}

	private static void clickFirst(final AdapterView<?> grid) throws InterruptedException {
		Backend.await(() -> grid.getAdapter().getCount() > 0);
		shadowOf(grid).performItemClick(0);
	}

	@Test
	public void listScreensOpenFromHomeAndSortTabs() throws Exception {
		startTabs();
		tab.findViewById(R.id.hp_searchBar).performClick();
		awaitChildren((ViewGroup) opened(SeekFrag.class).getView().findViewById(R.id.seek_label));

		View home = StartTest.recommend(tab).getView();
		clickFirst((AdapterView<?>) home.findViewById(R.id.tagArray));
		awaitChildren((ViewGroup) opened(TagCategoryFrag.class).getView().findViewById(R.id.classify));

		home.findViewById(R.id.recommend_img_left).performClick();
		awaitRows(opened(CollegeFrag.class));

		tab.findViewById(R.id.tab_category_banner).performClick();
		View sort = tab.getSupportFragmentManager().getFragments().get(1).getView();
		clickFirst((AdapterView<?>) sort.findViewById(R.id.tagArray));
		awaitRows(opened(SeekByTagFrag.class));
	}

	/** A list whose first reply fails shows the reload state; its retry asks again. */
	@Test
	public void listRetriesAfterAFailingReply() throws Exception {
		server.failEndpoint("column");
		tab = Robolectric.buildActivity(TabAct.class).setup().get();
		tab.findViewById(R.id.tab_album_banner).performClick();
		final CommonListFrag ranking = (CommonListFrag) tab.getSupportFragmentManager().getFragments().get(2);
		final View retry = ranking.getView().findViewById(R.id.loading_btn);
		Backend.await(() -> retry.isShown());
		assertEquals("试试就试试", ((TextView) retry).getText().toString());

		server.failEndpoint(null);
		retry.performClick();
		Backend.await(() -> ranking.getAdapter() != null && ranking.getAdapter().getCount() == 10);
		assertFalse(ranking.getView().findViewById(R.id.loadingBar).isShown());
	}

	@Test
	public void detailScreenOpensFromARecommendRow() throws Exception {
		startTabs();
		RecommendFrag home = StartTest.recommend(tab);
		ListView list = ((SwipeRefreshListView) home.getView().findViewById(R.id.listview)).getListView();
		BeautyEntity article = (BeautyEntity) home.getAdapter().getItem(0);
		shadowOf(list).performItemClick(list.getHeaderViewsCount());
		Intent intent = shadowOf(tab).getNextStartedActivity();
		assertEquals(BeautyDetailAct.class.getName(), intent.getComponent().getClassName());
		BeautyDetailAct detail = Robolectric.buildActivity(BeautyDetailAct.class, intent).setup().get();
		assertEquals(article.title, ((TextView) detail.findViewById(R.id.video_port_titlebar_title)).getText().toString());
		Fragment content = detail.getSupportFragmentManager().findFragmentById(R.id.contentBar);
		assertTrue(content instanceof BeautyDetailFrag);
		assertNotNull(content.getView());
	}

	@Test
	public void userScreensOpenFromTheUserTab() throws Exception {
		startTabs();
		tab.findViewById(R.id.tab_user_banner).performClick();
		tab.findViewById(R.id.usercenter_feedback).performClick();
		assertNotNull(opened(LoginFrag.class).getView().findViewById(R.id.et_phone));

		Backend.loginAs(server, "13800138000");
		Backend.Recorder collect = new Backend.Recorder();
		UserApi.setItemCollected(5, 1, collect);
		collect.get();
		tab.findViewById(R.id.usercenter_collect).performClick();
		awaitRows(opened(CollectsFrag.class));
		tab.findViewById(R.id.usercenter_feedback).performClick();
		assertNotNull(opened(FeedbackFrag.class).getView().findViewById(R.id.feedback_layout_editview));
		tab.findViewById(R.id.user_nickname).performClick();
		assertNotNull(opened(NickNameFrag.class).getView().findViewById(R.id.et_nickname));
		tab.findViewById(R.id.usercenter_comment).performClick();
		assertNotNull(opened(UserCommentFrag.class).getView().findViewById(R.id.commentList));
	}
}
