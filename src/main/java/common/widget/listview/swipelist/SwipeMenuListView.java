/*
 * dispatchTouchEvent sees each touch before the list's own logic and consumes it while a swipe
 * runs or a menu is open. One row at a time owns the menu state in menuView, menu and menuOpen.
 * startSwipe reassigns that state, closeMenu slides the row back, and onScrollChanged drops the
 * state when the row moves. dispatchDraw paints the menu into the strip the shifted row leaves
 * bare.
 */
package common.widget.listview.swipelist;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * ListView whose item rows slide left under the finger to reveal a menu built by the
 * SwipeMenuCreator; the menu is drawn in the uncovered strip. Past half the menu width it
 * stays open. A tap on an open menu item closes the menu and calls the listener; any other
 * touch while a menu is open only closes it.
 */
public class SwipeMenuListView extends ListView {
	private final int touchSlop;
	private boolean swipeEnabled;
	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener menuItemClickListener;

	private float downX;
	private float downY;
	private int touchPosition;
	private View touchView;
	private boolean swiping;
	/** The gesture began while a menu was open, so the list does not see it. */
	private boolean blocked;
	/**
	 * Menu item under the finger at ACTION_DOWN, or -1; the click fires only if ACTION_UP lands on
	 * the same item.
	 */
	private int tappedIndex;

	/** Row whose menu is open or still closing, with its menu and top at swipe time. */
	private View menuView;
	private SwipeMenu menu;
	private int menuTop;
	private boolean menuOpen;

	public SwipeMenuListView(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setSwipeEnabled(boolean enabled) {
		this.swipeEnabled = enabled;
	}

	public void setMenuCreator(SwipeMenuCreator creator) {
		this.menuCreator = creator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.menuItemClickListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		float y = ev.getY();
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = x;
				downY = y;
				swiping = false;
				// An open menu captures the whole gesture: a tap off the menu closes it at once,
				// and the list never sees the touch.
				blocked = menuOpen;
				if (blocked) {
					tappedIndex = menuIndexAt(x, y);
					if (tappedIndex < 0) {
						closeMenu();
					}
					return true;
				}
				touchPosition = pointToPosition((int) x, (int) y);
				// pointToPosition gives -1 off the rows, which makes touchView null so canSwipe
				// refuses.
				touchView = getChildAt(touchPosition - getFirstVisiblePosition());
				break;
			case MotionEvent.ACTION_MOVE:
				if (blocked) {
					return true;
				}
				if (!swiping && canSwipe(x - downX, y - downY)) {
					startSwipe(ev);
				}
				if (swiping) {
					// Translation is clamped to [-menu width, 0]: with a 300-pixel menu, a drag of
					// -450 shows -300, and a rightward drag stays at 0.
					menuView.setTranslationX(Math.max(-menu.getWidth(), Math.min(0f, x - downX)));
					invalidate();
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (blocked) {
					blocked = false;
					if (ev.getActionMasked() == MotionEvent.ACTION_UP && menuOpen && tappedIndex >= 0
							&& menuIndexAt(x, y) == tappedIndex) {
						clickMenuItem(tappedIndex);
					}
					return true;
				}
				if (swiping) {
					swiping = false;
					// The menu opens past half its width: with width 300, -160 opens it and -140
					// closes it.
					if (menuView.getTranslationX() < -menu.getWidth() / 2f) {
						menuOpen = true;
						menuView.animate().translationX(-menu.getWidth());
					} else {
						closeMenu();
					}
					return true;
				}
				break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/** A leftward, mostly horizontal drag on an adapter row (not a header or footer). */
	private boolean canSwipe(float dx, float dy) {
		int position = touchPosition - getHeaderViewsCount();
		// Positions include headers, so a list with 1 header, 10 items and 1 footer accepts
		// touchPosition 1 to 10, which gives positions 0 to 9.
		return swipeEnabled && menuCreator != null && touchView != null && position >= 0
				&& position < getCount() - getHeaderViewsCount() - getFooterViewsCount()
				&& dx < -touchSlop && Math.abs(dx) > Math.abs(dy);
	}

	private void startSwipe(MotionEvent ev) {
		swiping = true;
		// A row still sliding from an earlier menu snaps back, so two rows never stay shifted.
		if (menuView != null) {
			menuView.animate().cancel();
			menuView.setTranslationX(0f);
		}
		menuView = touchView;
		menuTop = menuView.getTop();
		menu = new SwipeMenu();
		menuCreator.create(menu);
		// Stops ancestor views from intercepting the rest of the drag.
		getParent().requestDisallowInterceptTouchEvent(true);
		// The list drops its press and click for this gesture.
		MotionEvent cancel = MotionEvent.obtain(ev);
		cancel.setAction(MotionEvent.ACTION_CANCEL);
		super.dispatchTouchEvent(cancel);
		cancel.recycle();
	}

	private void closeMenu() {
		menuOpen = false;
		// menuView is kept so that dispatchDraw keeps painting the menu during the closing slide.
		menuView.animate().translationX(0f);
	}

	/** Index of the open menu's item under (x, y), or -1. */
	private int menuIndexAt(float x, float y) {
		if (y < menuView.getTop() || y >= menuView.getBottom()) {
			return -1;
		}
		// Items are hit-tested where the fully open menu sits, flush with the row's right edge.
		int left = menuView.getRight() - menu.getWidth();
		for (int i = 0; i < menu.items.size(); i++) {
			int right = left + menu.items.get(i).width;
			if (x >= left && x < right) {
				return i;
			}
			left = right;
		}
		return -1;
	}

	/** The menu closes first; the listener's return value is not used. */
	private void clickMenuItem(int index) {
		// The header count is subtracted so the listener gets an adapter position.
		int position = getPositionForView(menuView) - getHeaderViewsCount();
		closeMenu();
		if (menuItemClickListener != null) {
			menuItemClickListener.onMenuItemClick(position, menu, index);
		}
	}

	/**
	 * The list calls this after it scrolls or lays out its rows. A row view that moved or left
	 * the list may show another item next, so its menu shuts at once.
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (menuView != null && !swiping && (menuView.getParent() != this || menuView.getTop() != menuTop)) {
			menuView.animate().cancel();
			menuView.setTranslationX(0f);
			// Clearing menuView and menuOpen together keeps the next ACTION_DOWN from treating the
			// gesture as blocked.
			menuView = null;
			menuOpen = false;
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Drawn after the children, so the menu shows in the gap the shifted row leaves.
		super.dispatchDraw(canvas);
		if (menuView == null || menuView.getTranslationX() == 0f) {
			return;
		}
		int right = menuView.getRight();
		int left = right + Math.round(menuView.getTranslationX());
		canvas.save();
		// Items start at the bare strip's left edge and the clip hides the rest: with right 1080,
		// translation -150 and two 150-wide items, the first fills 930 to 1080 and the second is
		// clipped away.
		canvas.clipRect(left, menuView.getTop(), right, menuView.getBottom());
		for (SwipeMenuItem item : menu.items) {
			item.draw(canvas, left, menuView.getTop(), left + item.width, menuView.getBottom());
			left += item.width;
		}
		canvas.restore();
	}

	public interface OnMenuItemClickListener {
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}
}
