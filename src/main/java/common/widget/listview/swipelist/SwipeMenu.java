/*
 * Built fresh for each swipe and filled by the SwipeMenuCreator; getWidth sums item widths, so an
 * empty menu has width 0 and its row cannot slide.
 */
package common.widget.listview.swipelist;

import java.util.ArrayList;
import java.util.List;

/**
 * The items revealed behind a swiped row, left to right.
 */
public class SwipeMenu {
	final List<SwipeMenuItem> items = new ArrayList<>();

	SwipeMenu() {
	}

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}

	int getWidth() {
		int width = 0;
		for (SwipeMenuItem item : items) {
			width += item.width;
		}
		return width;
	}
}
