/*
 * Checks that sharing an article starts a send Intent with the right title, text, subject and
 * image type. It covers the bottom share bar, opened from the portrait title bar or from the
 * page's own share button, and the side bar that a video shows in landscape. shareOnSina requires
 * the bar to be visible, clicks its share_sina item and returns the Intent that was started.
 * assertShared compares that Intent with the article's title and id.
 */
package com.calnovex.beauty.core.ui.beauty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.calnovex.beauty.R;
import com.calnovex.beauty.core.ui.beauty.frag.BeautyDetailAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Issue 7 job 5: sharing an article from the detail's bottom and side share bars. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends Screens {

	/** Picks Sina on the share bar and returns what the share stand-in handed on. */
	private static Intent shareOnSina(BeautyDetailAct a, int bar) {
		View panel = a.findViewById(bar);
		assertEquals(View.VISIBLE, panel.getVisibility());
		panel.findViewById(R.id.share_sina).performClick();
		// Takes the next started Intent off the queue, so each share must be read before the next
		// one is made.
		return shadowOf(a).getNextStartedActivity();
	}

	private static void assertShared(Intent i, String title, int id) {
		// The link is built from the article id, and the expected text is the fixed lead text with
		// this link appended, while the subject is the bare link.
		String link = "http://127.0.0.1:18080/m/share/" + id;
		assertEquals(Intent.ACTION_SEND, i.getAction());
		assertEquals("Beauty：" + title, i.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals("分享来自【Beauty】，你的贴身美妆顾问，帮你从女生变女神。" + link, i.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(link, i.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("image/*", i.getType());
	}

	@Test
	public void shareFromBothBars() throws Exception {
		BeautyDetailAct a = open(article(7));
		a.findViewById(R.id.video_port_titlebar_share).performClick();
		assertShared(shareOnSina(a, R.id.sharecomponent), "秋冬护肤指南", 7);
		a.onBackPressed(); // back closes the bar first
		// Waits for the bar to be gone while the activity is not finishing, which shows that back
		// was used by the bar and did not close the screen.
		until(() -> a.findViewById(R.id.sharecomponent).getVisibility() == View.GONE && !a.isFinishing());
		assertEquals("分享成功啦", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.detail_iv_share).performClick(); // the page's own share button opens it too
		assertShared(shareOnSina(a, R.id.sharecomponent), "秋冬护肤指南", 7);

		// Article 1 is opened by id and is a video, and its controller is kept so the screen can
		// be rotated.
		ActivityController<BeautyDetailAct> c = byId(1);
		BeautyDetailAct video = c.get();
		// The listener appears only after the detail has loaded, so clicking any earlier would do
		// nothing.
		until(() -> video.findViewById(R.id.video_land_titlebar_share).hasOnClickListeners());
		video.findViewById(R.id.video_land_titlebar_share).performClick(); // the bottom bar, in portrait
		rotate(c, "+land"); // turning hides it
		until(() -> video.findViewById(R.id.sharecomponent).getVisibility() == View.GONE);
		video.findViewById(R.id.video_land_titlebar_share).performClick();
		// In landscape the share items live in sharecomponentv, not sharecomponent.
		assertShared(shareOnSina(video, R.id.sharecomponentv), "三分钟搞定通勤妆", 1);
	}
}
