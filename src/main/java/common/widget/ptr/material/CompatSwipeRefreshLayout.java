/*
 * Adds nothing to SwipeRefreshLayout but the two-argument constructor, so it is inflated from
 * layout XML rather than built in code.
 */
package common.widget.ptr.material;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh container declared in layouts.
 */
public class CompatSwipeRefreshLayout extends SwipeRefreshLayout {

	public CompatSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
