/*
 * Tests search: the hot tags first from cache and then from the server, checks on the typed text,
 * submitting a keyword, opening a hot tag, and the result and tag lists with rows or an empty
 * message. Each test gets its own backend started and stopped around it. Screens are opened from
 * the Intent a click or a start method sends, and waits go through Backend.await.
 */
package com.calnovex.beauty.core.ui.beauty.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.calnovex.beauty.core.ui.beauty.frag.ListScreens.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovex.beauty.Backend;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.SimpleFragAct;
import com.calnovex.beauty.core.api2.BeautyApi;
import com.calnovex.beauty.core.entity.BeautyEntity;
import com.calnovex.beauty.core.entity.LabelEntity;
import com.calnovex.beauty.core.ui.TabAct;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.BackendServer;

/** Search: hot tags, typing, submitting, the result and tag lists. */
@RunWith(RobolectricTestRunner.class)
public class SeekJobsTest {

	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = Backend.start();
	}

	@After
	public void tearDown() throws Exception {
		Backend.stop(server);
	}

	@Test
	public void searchShowsCachedThenServerHotTagsTypesAndSubmits() throws Exception {
		LabelEntity cached = new LabelEntity();
		cached.id = 99;
		cached.name = "缓存标签";
		cached.tagListType = 2;
		// One hot tag of type 2 is cached before anything starts, so search can show it while
		// offline.
		BeautyApi.saveTagCache(2, Collections.singletonList(cached));
		TabAct tab = Robolectric.buildActivity(TabAct.class).setup().get();
		// The network goes off after the tab is built but before search opens, so search shows the
		// cached tag and the no-network text.
		ListScreens.setOnline(false);
		tab.findViewById(R.id.hp_searchBar).performClick();
		Intent intent = shadowOf(tab).getNextStartedActivity();
		assertEquals(SeekFrag.class, ListScreens.params(intent).fragClass);
		SimpleFragAct act = ListScreens.launch(intent);
		ViewGroup labels = (ViewGroup) act.findViewById(R.id.seek_label);
		assertEquals("缓存标签", ((TextView) labels.getChildAt(0)).getText().toString());
		assertEquals("对不起！当前无网络连接", text(act.findViewById(R.id.loading_text)));

		// back online, the retry button loads the hot tags (type 2) from the server
		ListScreens.setOnline(true);
		// The retry button reloads the hot tags, and five come from the server in place of the
		// cached one.
		act.findViewById(R.id.loading_btn).performClick();
		Backend.await(() -> labels.getChildCount() == 5);
		assertEquals("口红", ((TextView) labels.getChildAt(0)).getText().toString());
		assertEquals(View.GONE, act.findViewById(R.id.loadingBar).getVisibility());

		EditText input = (EditText) act.findViewById(R.id.seek_text);
		View clear = act.findViewById(R.id.seek_detel);
		assertEquals(View.GONE, clear.getVisibility());
		input.setText("  ");
		// Text made only of spaces is refused with a toast.
		act.findViewById(R.id.seek_sure).performClick();
		assertEquals("请输入正确内容", ShadowToast.getTextOfLatestToast());
		input.setText("口红");
		// The clear button shows only while the field holds text.
		assertEquals(View.VISIBLE, clear.getVisibility());
		clear.performClick();
		assertEquals("", input.getText().toString());
		assertEquals(View.GONE, clear.getVisibility());
		input.setText(" 口红 ");
		act.findViewById(R.id.seek_sure).performClick();
		Intent result = shadowOf(act).getNextStartedActivity();
		assertEquals(SeekResultFrag.class, ListScreens.params(result).fragClass);
		// The spaces around the input are trimmed from the keyword that is passed on.
		assertEquals("口红", ListScreens.args(result).getString("KEYWORD"));

		// Clicking the third hot tag opens the tag search for that tag.
		labels.getChildAt(2).performClick();
		Intent byTag = shadowOf(act).getNextStartedActivity();
		assertEquals(SeekByTagFrag.class, ListScreens.params(byTag).fragClass);
		assertEquals("粉底", ((LabelEntity) ListScreens.args(byTag).getSerializable("TAG")).name);

		act.findViewById(R.id.seek_cancel).performClick();
		// Cancel finishes the search screen.
		assertTrue(act.isFinishing());
	}

	@Test
	public void resultAndTagScreensListMatchesOrSayEmpty() throws Exception {
		SimpleFragAct act = ListScreens.launch(c -> SeekResultFrag.start(c, "眼"));
		SeekResultFrag found = ListScreens.frag(act);
		// The keyword matches two articles.
		ListScreens.awaitRows(found, 2);
		assertEquals("眼", ListScreens.title(act));
		ListView list = ListScreens.list(found);
		for (int i = 0; i < 2; i++) {
			View row = list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
			// Each row's title contains the keyword.
			assertTrue(text(row.findViewById(R.id.item_title_collect)).contains("眼"));
		}
		// The entity passed to the detail is that of the clicked second row.
		shadowOf(list).performItemClick(list.getHeaderViewsCount() + 1);
		assertEquals(((BeautyEntity) found.getAdapter().getItem(1)).title,
				((BeautyEntity) shadowOf(act).getNextStartedActivity().getSerializableExtra(BeautyDetailAct.EXTRA_ENTITY)).title);

		SimpleFragAct none = ListScreens.launch(c -> SeekResultFrag.start(c, "没有这个词"));
		SeekResultFrag empty = ListScreens.frag(none);
		// A keyword with no match gives zero rows and then the empty message.
		ListScreens.awaitRows(empty, 0);
		Backend.await(() -> "搜索不到内容".equals(text(none.findViewById(R.id.loading_text))));

		LabelEntity eyeliner = new LabelEntity();
		eyeliner.id = 21;
		eyeliner.name = "眼线";
		SimpleFragAct tagAct = ListScreens.launch(c -> SeekByTagFrag.start(c, eyeliner));
		// Tag 21 lists three articles, as its page does in the tag category.
		ListScreens.awaitRows(ListScreens.frag(tagAct), 3);
		assertEquals("眼线", ListScreens.title(tagAct));
	}
}
