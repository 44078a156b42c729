/*
 * Called once per swipe with a new, empty SwipeMenu, before the row moves.
 */
package common.widget.listview.swipelist;

/**
 * Fills the menu of a row when the user starts swiping it.
 */
public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
