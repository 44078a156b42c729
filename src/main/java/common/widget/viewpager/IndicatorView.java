/*
 * setIndicators builds one ImageView per page, and once bindPager registers this view as an
 * OnPageChangeListener, each page selection repaints every dot before the event goes on. All three
 * page callbacks are forwarded to the listener given to bindPager, which each callback calls
 * without a null check, so it must be set. setIndicators must run before page events, since the
 * drawable ids start at 0.
 */
package common.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of dots, one per page; the dot of the selected page shows onRes, the others offRes.
 */
public class IndicatorView extends LinearLayout implements ViewPager.OnPageChangeListener {
	private int offRes;
	private int onRes;
	private ViewPager.OnPageChangeListener listener;

	public IndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * spacing is the gap between two dots in dp. The first dot starts selected.
	 */
	public void setIndicators(int count, int spacing, int offRes, int onRes) {
		this.offRes = offRes;
		this.onRes = onRes;
		removeAllViews();
		// dp to px: spacing 8 on a density 2 screen gives a 16 px margin.
		int margin = Math.round(spacing * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			ImageView dot = new ImageView(getContext());
			dot.setImageResource(i == 0 ? onRes : offRes);
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Only dots after the first get a left margin, so the gaps total (count - 1) times
			// margin.
			if (i > 0) {
				params.leftMargin = margin;
			}
			addView(dot, params);
		}
	}

	/**
	 * Follows the pager's page and passes every page event on to listener.
	 */
	public void bindPager(ViewPager pager, ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
		pager.addOnPageChangeListener(this);
	}

	@Override
	public void onPageSelected(int position) {
		// position is compared with dot indexes directly; a position at or above the dot count
		// leaves every dot showing offRes.
		for (int i = 0; i < getChildCount(); i++) {
			((ImageView) getChildAt(i)).setImageResource(i == position ? onRes : offRes);
		}
		// The listener hears of the selection only after the dots are updated.
		listener.onPageSelected(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		listener.onPageScrollStateChanged(state);
	}
}
