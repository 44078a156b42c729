/*
 * Covers three screens reached from the user tab's menu: feedback, the user's collects and the
 * replies addressed to the user. Each test logs in on the stub server, opens the user tab, taps a
 * menu item, checks which screen the started intent asks for, and builds that screen. Lists are
 * read through their `SwipeRefreshListView`, and rows are counted without headers or footers.
 * Swipe-to-delete is driven with raw touch events, and a delayed toast is awaited while the main
 * looper clock is moved forward.
 */
package com.calnovex.beauty.core.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovex.beauty.Backend;
import com.calnovex.beauty.R;
import com.calnovex.beauty.common.SimpleFragAct;
import com.calnovex.beauty.core.ui.beauty.frag.BeautyDetailAct;
import com.calnovex.beauty.core.ui.user.frag.CollectsFrag;
import com.calnovex.beauty.core.ui.user.frag.FeedbackFrag;
import com.calnovex.beauty.core.ui.user.frag.UserCommentFrag;
import com.calnovex.beauty.core.user.api.UserApi;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import common.widget.ptr.material.SwipeRefreshListView;
import stub.server.BackendServer;

/** Feedback, my collects and replies to me, each opened from the user tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class UserScreensTest {
	static final String PHONE = "13800138000";
	BackendServer server;
	Activity tab;

	@Before
	public void setUp() throws Exception {
		server = Backend.start();
		Backend.loginAs(server, PHONE);
	}

	@After
	public void tearDown() throws Exception {
		Backend.stop(server);
	}

	/** Taps a menu item of the user tab and starts the screen it asks for. */
	Activity open(int menuId, Class<?> screen) throws Exception {
		// A fresh user tab is opened for each screen, and `tab` keeps it for the test.
		tab = UserTabTest.openUserTab();
		tab.findViewById(menuId).performClick();
		Intent next = shadowOf(tab).getNextStartedActivity();
		assertEquals(screen, UserTabTest.screen(next));
		// The intent was checked to name `screen`, so building `SimpleFragAct` from it shows that
		// screen.
		return Robolectric.buildActivity(SimpleFragAct.class, next).setup().get();
	}

	static ListView list(Activity page) {
		return ((SwipeRefreshListView) page.findViewById(R.id.listview)).getListView();
	}

	static void awaitRows(ListView list, int rows) throws InterruptedException {
		// The adapter is null until the list is set up; subtracting headers and footers leaves
		// only data rows, so the count matches the server's items.
		Backend.await(() -> list.getAdapter() != null && list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == rows);
	}

	static void touch(View v, int action, float x, float y) {
		// Down time and event time are the same instant; each event stands alone and the list
		// tracks the gesture by action.
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void feedbackNeedsTextIsSentAndDoneCloses() throws Exception {
		Activity page = open(R.id.usercenter_feedback, FeedbackFrag.class);
		page.findViewById(R.id.btn).performClick();
		// The empty check runs synchronously, so its toast is present right after the click.
		assertEquals(page.getString(R.string.fb_empty_tip), ShadowToast.getTextOfLatestToast());
		((EditText) page.findViewById(R.id.feedback_layout_editview)).setText(" 希望多些教程 ");
		page.findViewById(R.id.btn).performClick();
		Backend.await(UserTabTest.toasted("提交成功"));
		assertEquals(Arrays.asList("希望多些教程"), server.feedback());
		assertEquals(View.VISIBLE, page.findViewById(R.id.fb_submit_success).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.feedback_layout_editview).getVisibility());
		// After a successful send the same button reads as done and closes the page on the next
		// tap.
		assertEquals("完成", ((TextView) page.findViewById(R.id.btn)).getText().toString());
		page.findViewById(R.id.btn).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void collectsListOpensDetailAndSwipeDeleteRemovesOnServer() throws Exception {
		// Collecting items 1 and 2 through the API before opening gives the list two rows;
		// `r.get()` waits for each answer.
		for (int id : new int[] {1, 2}) {
			Backend.Recorder r = new Backend.Recorder();
			UserApi.setItemCollected(id, 1, r);
			r.get();
		}
		Activity page = open(R.id.usercenter_collect, CollectsFrag.class);
		ListView list = list(page);
		awaitRows(list, 2);
		int first = list.getHeaderViewsCount();
		// `getChildAt(first)` is the row at position `first` only while the first visible position
		// is 0, as it is right after loading.
		list.performItemClick(list.getChildAt(first), first, 0);
		Intent detail = shadowOf(page).getNextStartedActivity();
		assertEquals(BeautyDetailAct.class.getName(), detail.getComponent().getClassName());

		// Child indexes are relative to the first visible position, so the position is shifted
		// before looking the row up.
		View row = list.getChildAt(first - list.getFirstVisiblePosition());
		float y = row.getTop() + row.getHeight() / 2f;
		// Starting 5 px inside the right edge and sliding 400 px left opens the row's delete
		// action; the second down and up at the edge tap it.
		float right = list.getWidth() - 5;
		touch(list, MotionEvent.ACTION_DOWN, right, y);
		touch(list, MotionEvent.ACTION_MOVE, right - 100, y);
		touch(list, MotionEvent.ACTION_MOVE, right - 400, y);
		touch(list, MotionEvent.ACTION_UP, right - 400, y);
		touch(list, MotionEvent.ACTION_DOWN, right, y);
		touch(list, MotionEvent.ACTION_UP, right, y);
		awaitRows(list, 1);
		// Only item 1 remains on the server, so the first row, which was removed, showed item 2.
		assertEquals(Arrays.asList(1), server.collects(PHONE));
	}

	@Test
	public void repliesListClearsUnreadAndAReplyIsSent() throws Exception {
		Activity page = open(R.id.usercenter_comment, UserCommentFrag.class);
		ListView list = list(page);
		awaitRows(list, 2);
		// Opening the replies list clears the unread reply count.
		assertEquals(0, UserApi.getCommentCount());
		int first = list.getHeaderViewsCount();
		list.performItemClick(list.getChildAt(first), first, 0);
		View box = page.findViewById(R.id.commentInputBox);
		assertEquals(View.VISIBLE, box.getVisibility());
		EditText input = (EditText) box.findViewById(R.id.input_box);
		// Tapping a reply opens the input box with a hint naming the person being answered.
		assertEquals("回复阿柚", input.getHint().toString());
		input.setText("谢谢");
		box.findViewById(R.id.send_button).performClick();
		// The screen thanks the user 200 ms after the reply is sent, so the clock moves on while waiting.
		Backend.await(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return "谢谢亲的评论！".equals(ShadowToast.getTextOfLatestToast());
		});
		// The reply is stored among the server's comments for id 5, and the input box is cleared
		// afterwards.
		assertTrue(server.comments(5).contains("谢谢"));
		assertEquals("", input.getText().toString());
	}
}
