/*
 * Drives automatic paging with a main-looper Handler that posts one ScrollTask; each run moves one
 * page forward and reschedules itself through schedule, which posts only while started and not
 * paused. A touch down cancels the pending run, and lifting or cancelling reschedules it a full
 * interval later. When a duration factor is set, reflection swaps the pager's private scroller for
 * a DurationScroller whose factor is raised only around the automatic setCurrentItem.
 * setAutoScrollAdapter must come before updateData, which uses the adapter field directly.
 */
package common.widget.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Pager over an ItemPagerAdapter that moves one page forward every interval once started. A
 * touch holds the timer until the finger lifts; pause/resume follow the host's visibility.
 */
public class AutoScrollViewPager extends ViewPager {
	/**
	 * Main looper, so scrollToNext touches the view on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * One reused Runnable, so removeCallbacks(task) clears every pending post.
	 */
	private final ScrollTask task = new ScrollTask(this);
	private ItemPagerAdapter adapter;
	private DurationScroller scroller;
	private float durationFactor = 1f;
	/**
	 * 0 ms until setInterval is called.
	 */
	private long interval;
	private boolean started;
	private boolean paused;

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAutoScrollAdapter(ItemPagerAdapter adapter) {
		this.adapter = adapter;
		setAdapter(adapter);
	}

	@SuppressWarnings("unchecked")
	public void updateData(List items) {
		adapter.setItems(items);
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	/**
	 * Automatic page changes slide factor times slower than the pager's own; swipes keep their
	 * speed. The pager's private scroller is replaced for this.
	 */
	public void setScrollDurationFactor(float factor) {
		this.durationFactor = factor;
		try {
			// Finds the support ViewPager's private scroller field; failure is caught below and
			// leaves scroller null.
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			scroller = new DurationScroller(getContext());
			// The pager's own swipes use this scroller too, but with factor 1 their duration stays
			// as it was.
			field.set(this, scroller);
		} catch (ReflectiveOperationException e) {
			// Without the field the slides keep the pager's own speed.
			scroller = null;
		}
	}

	/**
	 * delay applies to the first move only; later moves wait interval.
	 */
	public void startAutoScroll(long delay) {
		started = true;
		schedule(delay);
	}

	public void pauseAutoScroll() {
		paused = true;
		handler.removeCallbacks(task);
	}

	/**
	 * Has no effect before startAutoScroll, because schedule checks started.
	 */
	public void resumeAutoScroll() {
		paused = false;
		schedule(interval);
	}

	/**
	 * Clearing started stops touches and resume from restarting the timer until startAutoScroll
	 * runs again.
	 */
	public void release() {
		started = false;
		handler.removeCallbacks(task);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		// Runs before the pager handles the event, so no timed move slides a page under the
		// finger.
		if (action == MotionEvent.ACTION_DOWN) {
			handler.removeCallbacks(task);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			schedule(interval);
		}
		return super.dispatchTouchEvent(ev);
	}

	private void schedule(long delay) {
		// Removing first keeps at most one pending run, so repeated touches or resumes never stack
		// moves.
		handler.removeCallbacks(task);
		if (started && !paused) {
			handler.postDelayed(task, delay);
		}
	}

	void scrollToNext() {
		// With one item or none nothing moves, but the timer still reschedules below.
		if (adapter != null && adapter.getCount() > 1) {
			if (scroller != null) {
				// The factor covers only this setCurrentItem; e.g. factor 3 turns a slide of d ms
				// into 3d ms, and it drops back to 1 right after.
				scroller.factor = durationFactor;
			}
			// The looping adapter's count is Integer.MAX_VALUE, so +1 stays within range.
			setCurrentItem(getCurrentItem() + 1, true);
			if (scroller != null) {
				scroller.factor = 1f;
			}
		}
		schedule(interval);
	}

	private static class ScrollTask implements Runnable {
		private final AutoScrollViewPager pager;

		ScrollTask(AutoScrollViewPager pager) {
			this.pager = pager;
		}

		@Override
		public void run() {
			pager.scrollToNext();
		}
	}

	/**
	 * Scroller whose scroll durations are multiplied by factor.
	 */
	private static class DurationScroller extends Scroller {
		float factor = 1f;

		DurationScroller(Context context) {
			super(context, new DecelerateInterpolator());
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration) {
			// Math.round keeps the scaled duration an int; e.g. 600 ms with factor 1.5 becomes 900
			// ms.
			super.startScroll(startX, startY, dx, dy, Math.round(duration * factor));
		}
	}
}
