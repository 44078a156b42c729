/*
 * Drives the app's start in one Robolectric test: it builds EntryAct, then up to six times takes
 * the activity the previous one started, sets it up, lets the looper and requests run, and records
 * the screen as console text and a PNG. On GuideAct it jumps to the last guide page and clicks it
 * so the app moves on. The loop ends early once an activity starts nothing.
 */
package com.calnovex.beauty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnovex.beauty.core.ui.splash.EntryAct;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of a start: launches the manifest's launcher activity, lets the app run its own
 * flow (against the backend replacement, started first), follows each activity it starts, prints the
 * screen with its visible texts and saves a PNG of it under target/screens/. On the first-run guide it
 * pages to the end and taps, as a user does. Run: mvn -q test -Dtest=StartHost
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartHost {

	@Test
	public void start() throws Exception {
		// The path is relative to the working directory, and the folder must exist before the
		// first PNG is written.
		new File("target/screens").mkdirs();
		Activity activity = Robolectric.buildActivity(EntryAct.class).setup().get();
		for (int screen = 1; screen <= 6; screen++) {
			// getNextStartedActivity consumes the intent, so each screen is visited once; null
			// means nothing further was started.
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next == null) {
				break;
			}
			// Built from the intent's class name so any activity can be followed, with the intent
			// passed so its extras arrive.
			activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			settle();
			show(screen, activity);
			ViewPager guide = (ViewPager) activity.findViewById(R.id.pager);
			// Other screens may also hold a view with this id, so the class name limits the tap to
			// the guide.
			if (guide != null && activity.getClass().getSimpleName().equals("GuideAct")) {
				// Jumps without animation to the last page; e.g. count 4 gives item 3.
				guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
				settle();
				// Clicks the pager's last child, taken after the jump as the final guide page.
				guide.getChildAt(guide.getChildCount() - 1).performClick();
			}
			settle();
		}
	}

	/** Runs the main looper for two seconds of app time while the requests answer. */
	private static void settle() throws InterruptedException {
		// 20 rounds of 100 ms make two seconds of looper time; the 50 ms sleeps give worker
		// threads real time to answer.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
	}

	private static void show(int screen, Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collect(root, texts);
		String name = activity.getClass().getSimpleName();
		System.out.println("== screen " + screen + ": " + name + "\n" + texts);
		// The decor view's laid-out size follows the qualifiers: 360 x 640 dp at xhdpi (density 2)
		// gives 720 x 1280 px.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screens/" + screen + "-" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void collect(View view, StringBuilder texts) {
		// Hidden views and their whole subtrees are skipped, so only visible text is printed.
		if (!view.isShown()) {
			return;
		}
		// Buttons and edit fields are TextViews too; empty texts are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append("  ").append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
