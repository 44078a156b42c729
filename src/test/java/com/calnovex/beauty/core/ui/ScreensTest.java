/*
 * Walks from TabAct to four screens it opens in SimpleFragAct: search, a tag category, the college
 * list and search by tag. setUp starts the stub backend and tearDown stops it. startTabs must run
 * first, because opened reads the intents the tab activity started, taking them off its queue one
 * per tap in order. opened builds the SimpleFragAct each intent names and returns its fragment,
 * and the await and click helpers hand Backend.await a condition on content that comes from the
 * backend.
 */
package com.calnovex.beauty.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.calnovex.beauty.Backend;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.CommonListFrag;
import com.calnovex.beauty.common.SimpleFragAct;
import com.calnovex.beauty.core.ui.beauty.frag.CollegeFrag;
import com.calnovex.beauty.core.ui.beauty.frag.SeekByTagFrag;
import com.calnovex.beauty.core.ui.beauty.frag.SeekFrag;
import com.calnovex.beauty.core.ui.beauty.frag.TagCategoryFrag;
import com.calnovex.beauty.core.ui.homepage.frag.RecommendFrag;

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

	/**
	 * Kept from Backend.start so tearDown can stop the same server.
	 */
	private BackendServer server;
	/**
	 * Set by startTabs; opened reads started activities from it, so it is null until then.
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

	private void startTabs() throws InterruptedException {
		// setup takes the activity through create, start and resume, so its views and tab
		// fragments exist when this returns.
		tab = Robolectric.buildActivity(TabAct.class).setup().get();
		final RecommendFrag home = StartTest.recommend(tab);
		// The adapter is checked for null before getCount, as it may not be set before the list
		// has data.
		Backend.await(() -> home.getAdapter() != null && home.getAdapter().getCount() == 10);
	}

	/** Opens the screen TabAct was just asked to start in SimpleFragAct; returns its fragment once its view is built. */
	private <T extends Fragment> T opened(Class<T> screen) {
		// getNextStartedActivity removes the intent it returns, so each call matches the tap made
		// just before it.
		Intent intent = shadowOf(tab).getNextStartedActivity();
		// SimpleFragAct receives its fragment class in the serialized FragActParams under
		// key_param; checking it here makes a wrong screen fail with a clear message rather than
		// at the cast.
		assertEquals(screen, ((SimpleFragAct.FragActParams) intent.getSerializableExtra("key_param")).fragClass);
		SimpleFragAct act = Robolectric.buildActivity(SimpleFragAct.class, intent).setup().get();
		// cast throws ClassCastException if a fragment of another type sits in R.id.container.
		T frag = screen.cast(act.getSupportFragmentManager().findFragmentById(R.id.container));
		// A non-null view shows the fragment has already been through onCreateView during setup.
		assertNotNull(frag.getView());
		return frag;
	}

	private static void awaitRows(final CommonListFrag list) throws InterruptedException {
		// Same null-before-count order as in startTabs; any positive row count passes.
		Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
	}

	private static void awaitChildren(final ViewGroup group) throws InterruptedException {
		Backend.await(() -> group.getChildCount() > 0);
	}

	private static void clickFirst(final AdapterView<?> grid) throws InterruptedException {
		// The click waits for rows because performItemClick(0) needs position 0 to exist.
		Backend.await(() -> grid.getAdapter().getCount() > 0);
		shadowOf(grid).performItemClick(0);
	}

	@Test
	public void listScreensOpenFromHomeAndSortTabs() throws Exception {
		startTabs();
		// SeekFrag counts as open once its seek_label group has child views.
		tab.findViewById(R.id.hp_searchBar).performClick();
		awaitChildren((ViewGroup) opened(SeekFrag.class).getView().findViewById(R.id.seek_label));

		// The same home view serves both the tag grid and the left recommend image below.
		View home = StartTest.recommend(tab).getView();
		clickFirst((AdapterView<?>) home.findViewById(R.id.tagArray));
		awaitChildren((ViewGroup) opened(TagCategoryFrag.class).getView().findViewById(R.id.classify));

		home.findViewById(R.id.recommend_img_left).performClick();
		awaitRows(opened(CollegeFrag.class));

		// Index 1 of TabAct's fragments is taken to be the sort tab, so the order in the fragment
		// manager matters here.
		tab.findViewById(R.id.tab_category_banner).performClick();
		View sort = tab.getSupportFragmentManager().getFragments().get(1).getView();
		clickFirst((AdapterView<?>) sort.findViewById(R.id.tagArray));
		awaitRows(opened(SeekByTagFrag.class));
	}
}
