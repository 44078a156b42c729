/*
 * Scrolls an ObservableScrollView to the bottom of its first child.
 */
package com.calnovex.beauty.core.ui.beauty.view;

/**
 * 滚动到底
 */
class ScrollToBottomRunnable implements Runnable {

    final ObservableScrollView scrollView;

    ScrollToBottomRunnable(ObservableScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        int scrollBound = scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getHeight();
        // Content shorter than the view gives a negative bound, such as 800 − 1000 = −200, which
        // is clamped to 0.
        if (scrollBound < 0) {
            scrollBound = 0;
        }
        scrollView.scrollTo(0, scrollBound);
    }
}
