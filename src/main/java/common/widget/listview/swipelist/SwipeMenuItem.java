/*
 * The list reads width to place items side by side and to hit-test taps, and calls draw with each
 * item's strip while the row is pulled aside.
 */
package common.widget.listview.swipelist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * One menu button: a background filling the item and an icon centred in it. Sizes are pixels.
 */
public class SwipeMenuItem {
	private final Context context;
	private Drawable background;
	private Drawable icon;
	/**
	 * Package-visible so SwipeMenu and SwipeMenuListView read it directly; it sets both the drawn
	 * strip and the tap area.
	 */
	int width;
	private int iconWidth;
	private int iconHeight;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	// Sets the background drawn over the whole item.
	public void setBackground(Drawable background) {
		this.background = background;
	}

	// Sets the item's width.
	public void setWidth(int width) {
		this.width = width;
	}

	// Sets the icon's width (0: the drawable's own width).
	public void setIconWidth(int iconWidth) {
		this.iconWidth = iconWidth;
	}

	// Sets the icon's height (0: the drawable's own height).
	public void setIconHeight(int iconHeight) {
		this.iconHeight = iconHeight;
	}

	// Sets the icon from a drawable resource.
	public void setIcon(int drawableRes) {
		this.icon = ContextCompat.getDrawable(context, drawableRes);
	}

	/**
	 * The background fills the box and the icon is centred at its set or intrinsic size: left 900,
	 * right 1080 and a 60-wide icon give x = (900 + 1080 - 60) / 2 = 960.
	 */
	void draw(Canvas canvas, int left, int top, int right, int bottom) {
		if (background != null) {
			background.setBounds(left, top, right, bottom);
			background.draw(canvas);
		}
		if (icon != null) {
			int w = iconWidth > 0 ? iconWidth : icon.getIntrinsicWidth();
			int h = iconHeight > 0 ? iconHeight : icon.getIntrinsicHeight();
			int x = (left + right - w) / 2;
			int y = (top + bottom - h) / 2;
			icon.setBounds(x, y, x + w, y + h);
			icon.draw(canvas);
		}
	}
}
