/*
 * Reports to one optional listener when a vertical scroll lands on the top edge or reaches the
 * bottom of the first child, checked on every scroll change.
 */
package common.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that tells its listener when a scroll reaches the top or the bottom.
 */
public class CScrollView extends ScrollView {
	private OnScrollListener scrollListener;

	public CScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollListener(OnScrollListener listener) {
		this.scrollListener = listener;
	}

	public void scrollToBottom() {
		fullScroll(View.FOCUS_DOWN);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Horizontal-only changes, a missing listener or an empty scroll view produce no callback.
		if (scrollListener == null || t == oldt || getChildCount() == 0) {
			return;
		}
		// The bottom counts as reached when scroll offset plus view height meets the child's
		// bottom plus bottom padding; e.g. height 800, child bottom 2000 and padding 0 fire at t
		// >= 1200, on each change that stays there.
		if (t == 0) {
			scrollListener.onScrollToTop();
		} else if (t + getHeight() >= getChildAt(0).getBottom() + getPaddingBottom()) {
			scrollListener.onScrollToBottom();
		}
	}

	public interface OnScrollListener {
		void onScrollToBottom();

		void onScrollToTop();
	}
}
