/*
 * Support ViewPager subclass with the same simple name; with paging off, both touch hooks return
 * false, so drags are neither intercepted nor consumed and reach the children, while
 * setCurrentItem still changes pages.
 */
package common.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Support ViewPager whose swipe paging can be switched off; setCurrentItem still works then.
 */
public class ViewPager extends android.support.v4.view.ViewPager {
	private boolean pagingEnabled = true;

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPagingEnabled(boolean enabled) {
		this.pagingEnabled = enabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// && short-circuits, so the superclass sees no touch at all while paging is off.
		return pagingEnabled && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return pagingEnabled && super.onTouchEvent(ev);
	}
}
