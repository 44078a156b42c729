/*
 * Scroll view that reports vertical scrolling to an optional listener and defers scrollToBottom.
 */
package com.calnovex.beauty.core.ui.beauty.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ScrollView;

import common.widget.scrollview.CScrollView;

public class ObservableScrollView extends CScrollView {
    private int lastScrollX;
    private int lastScrollY;
    private ScrollListener scrollListener = null;

    public interface ScrollListener {
        void onScrolled(ScrollView scrollView, int dx, int dy, int oldDx, int oldDy);
    }

    public ObservableScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setScrollViewListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int newDx, int newDy, int oldDx, int oldDy) {
        super.onScrollChanged(newDx, newDy, oldDx, oldDy);
        // A change of the horizontal offset alone is not reported; the listener gets the new and
        // old x and y offsets.
        if (newDy != oldDy && this.scrollListener != null) {
            this.scrollListener.onScrolled(this, newDx, newDy, oldDx, oldDy);
        }
    }

    @Override
    public void scrollToBottom() {
        // Posting on a new Handler for this thread's looper runs the runnable later, after the
        // current message finishes, instead of at once.
        new Handler().post(new ScrollToBottomRunnable(this));
    }
}
