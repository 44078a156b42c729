/*
 * instantiateItem inflates a fresh page from itemLayout for each position, maps the pager position
 * onto the list by modulo and hands that item to the subclass's bindView. setItems replaces the
 * list outright, and getItemPosition returning POSITION_NONE makes the pager drop and rebuild
 * every page on notifyDataSetChanged.
 */
package common.widget.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Looping pager adapter: with more than one item the page count is unbounded and page p shows
 * item p % size. Each page is itemLayout, filled by bindView.
 */
public abstract class ItemPagerAdapter<T> extends PagerAdapter {
	private final LayoutInflater inflater;
	private final int itemLayout;
	/**
	 * Kept as given, not copied, and read on every call, so it must not be null.
	 */
	private List<T> items;

	public ItemPagerAdapter(Context context, List<T> items, int itemLayout) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.itemLayout = itemLayout;
	}

	/**
	 * position is the item's index in the list.
	 */
	public abstract void bindView(View convertView, int position, T item);

	void setItems(List<T> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// With 3 items the count is Integer.MAX_VALUE and page 7 shows item 7 % 3 = 1; with one
		// item or none the count is just the size.
		return items.size() > 1 ? Integer.MAX_VALUE : items.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = inflater.inflate(itemLayout, container, false);
		// An empty list gives count 0, so the pager requests no page and this modulo never divides
		// by zero.
		int index = position % items.size();
		bindView(view, index, items.get(index));
		// The pager expects the page added here; destroyItem removes the same view, which is also
		// the key checked by isViewFromObject.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * Every page is rebuilt after setItems, so new data shows at once.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
