/*
 * Tests the comments on BeautyDetailAct: sending one, replying to a comment or to a reply, the
 * checks made before anything is sent, and paging with pull-to-refresh. list, row and send reach
 * the comment ListView, its i-th child view, and the input box with its send button. Results are
 * read in three ways: rows on screen, the count in comment_summer, and server.comments for the
 * article, which lists texts in the order they were sent.
 */
package com.calnovex.beauty.core.ui.beauty;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;

import com.calnovex.beauty.Backend;
import com.calnovex.beauty.R;
import com.calnovex.beauty.core.api2.BeautyApi;
import com.calnovex.beauty.core.ui.beauty.frag.BeautyDetailAct;
import com.calnovex.beauty.core.ui.user.frag.LoginFrag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Issue 7 job 3: the detail's comments, sending and replying. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest extends Screens {

	private static ListView list(BeautyDetailAct a) {
		return (ListView) a.findViewById(R.id.comment_list);
	}

	private static View row(BeautyDetailAct a, int i) {
		// getChildAt counts attached child views rather than adapter positions; the tests rely on
		// every row being attached, with the footer as the last child.
		return list(a).getChildAt(i);
	}

	private static void send(BeautyDetailAct a, String text) {
		((EditText) a.findViewById(R.id.input_box)).setText(text);
		a.findViewById(R.id.send_button).performClick();
	}

	@Test
	public void sendAndReply() throws Exception {
		login("13900000002", 2);
		BeautyDetailAct a = open(article(7));
		until(() -> list(a).getChildCount() == 2); // the comment and the "no more" footer
		send(a, "我也收藏了");
		// The count goes from 1 to 2, and the new comment shows first, above the older one.
		until(() -> text(a, R.id.comment_summer).equals("2"));
		assertEquals("我也收藏了", text(row(a, 0), R.id.item_content));
		assertEquals("谢谢亲的评论！", ShadowToast.getTextOfLatestToast());

		// Tapping the older comment, now at position 1, turns the next send into a reply to it,
		// and the hint names that comment's author.
		list(a).performItemClick(row(a, 1), 1, 1);
		EditText input = (EditText) a.findViewById(R.id.input_box);
		assertEquals("回复糖糖", input.getHint().toString());
		send(a, "一起");
		until(() -> text(a, R.id.comment_summer).equals("3"));
		// The reply shows under that row, prefixed by the sender's name, and the count includes
		// replies, making 3.
		ViewGroup replies = (ViewGroup) row(a, 1).findViewById(R.id.replyList);
		assertEquals("化妆师Lily：一起", ((android.widget.TextView) replies.getChildAt(0)).getText().toString());
		// The server keeps all three texts, the reply included, in the order they were sent.
		assertEquals("[收藏了，冬天照着做, 我也收藏了, 一起]", server.comments(7).toString());
	}

	@Test
	public void replyToAReplyNamesItsAuthor() throws Exception {
		login("13900000002", 2);
		BeautyDetailAct a = open(article(5));
		until(() -> list(a).getChildCount() == 2); // the comment and the "no more" footer
		ViewGroup replies = (ViewGroup) row(a, 0).findViewById(R.id.replyList);
		// Tapping an existing reply targets its author, so the new reply's text carries both
		// names.
		replies.getChildAt(0).performClick();
		assertEquals("回复阿柚", ((EditText) a.findViewById(R.id.input_box)).getHint().toString());
		send(a, "我也觉得");
		// The new reply is appended after the existing one, as child 1.
		until(() -> replies.getChildCount() == 2);
		assertEquals("化妆师Lily回复阿柚：我也觉得", ((android.widget.TextView) replies.getChildAt(1)).getText().toString());
	}

	@Test
	public void loggedOutAndEmptyText() throws Exception {
		BeautyDetailAct a = open(article(7));
		until(() -> list(a).getChildCount() == 2); // the comment and the "no more" footer
		// Blank text is refused with a toast before any login check; the final count of one server
		// comment shows nothing was sent.
		send(a, " ");
		assertEquals("亲，你还没有写评论哦~", ShadowToast.getTextOfLatestToast());
		send(a, "想评论");
		assertEquals(LoginFrag.class, nextScreen(a));
		// A touch on the input box while logged out also opens LoginFrag.
		drag(a.findViewById(R.id.input_box), 5, 5, 5, 5);
		assertEquals(LoginFrag.class, nextScreen(a));
		assertEquals(1, server.comments(7).size());
	}

	@Test
	public void pagesAndPullToRefresh() throws Exception {
		login("13800138000", 3);
		// Ten more comments bring article 7 to 11, one more than the first page shows.
		for (int i = 0; i < 10; i++) {
			BeautyApi.postComment(7, "第" + i + "条", 0, new Backend.Recorder());
		}
		until(() -> server.comments(7).size() == 11);
		BeautyDetailAct a = open(article(7));
		until(() -> list(a).getChildCount() == 11); // a page of 10 and the footer
		((ScrollView) a.findViewById(R.id.detailScrollView)).scrollTo(0, 100000);
		until(() -> list(a).getChildCount() == 12);
		assertEquals("收藏了，冬天照着做", text(row(a, 10), R.id.item_content));
		assertEquals("没有更多内容了", text(row(a, 11), R.id.footer_text));

		// A comment posted after the page has loaded can only appear through a refresh.
		BeautyApi.postComment(7, "新来的", 0, new Backend.Recorder());
		until(() -> server.comments(7).size() == 12);
		((ScrollView) a.findViewById(R.id.detailScrollView)).scrollTo(0, 0);
		View refresh = a.findViewById(R.id.refreshLayout);
		drag(refresh, 100, 10, 100, 410);
		// Robolectric does not call View.onAnimationEnd, where the spinner starts the refresh.
		ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(refresh, "mCircleView"), "onAnimationEnd");
		until(() -> "新来的".equals(text(row(a, 0), R.id.item_content)));
	}
}
