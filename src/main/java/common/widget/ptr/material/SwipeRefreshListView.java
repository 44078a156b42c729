/*
 * Builds a SwipeMenuListView in the constructor and adds it as the layout's only child, filling
 * it. SwipeRefreshLayout uses that child as its scroll target, so pulling down while the list is
 * at its top starts a refresh. Adapter, headers, footers, dividers, listeners and swipe-menu setup
 * all go straight to the inner list. The caller ends the spinner with stopRefresh once its refresh
 * work is done.
 */
package common.widget.ptr.material;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import common.widget.listview.swipelist.SwipeMenuCreator;
import common.widget.listview.swipelist.SwipeMenuListView;

/**
 * Pull-to-refresh around a SwipeMenuListView; the list methods pass through to it.
 */
public class SwipeRefreshListView extends SwipeRefreshLayout {
	/**
	 * Created once in the constructor; getListView exposes it for whatever the pass-through
	 * methods do not cover.
	 */
	private final SwipeMenuListView listView;

	public SwipeRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		listView = new SwipeMenuListView(context);
		addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public SwipeMenuListView getListView() {
		return listView;
	}

	public void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	/**
	 * Header views take list positions, so positions given to the item click listener count them.
	 */
	public void addHeader(View view) {
		listView.addHeaderView(view);
	}

	public void addFooter(View view) {
		listView.addFooterView(view);
	}

	public void setDivider(Drawable divider) {
		listView.setDivider(divider);
	}

	public void setDividerHeight(int height) {
		listView.setDividerHeight(height);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		listView.setOnScrollListener(listener);
	}

	/**
	 * Only hides the spinner; it does not cancel any work the refresh listener started.
	 */
	public void stopRefresh() {
		setRefreshing(false);
	}

	public void setSwipeEnabled(boolean enabled) {
		listView.setSwipeEnabled(enabled);
	}

	public void setMenuCreator(SwipeMenuCreator creator) {
		listView.setMenuCreator(creator);
	}

	public void setOnMenuItemClickListener(SwipeMenuListView.OnMenuItemClickListener listener) {
		listView.setOnMenuItemClickListener(listener);
	}
}
