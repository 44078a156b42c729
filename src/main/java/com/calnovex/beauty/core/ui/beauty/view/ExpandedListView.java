/*
 * ListView subclass whose only change is the height spec used for measuring.
 */
package com.calnovex.beauty.core.ui.beauty.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView for the lists inside the detail page's scroll view (products, related items,
 * comments). A ListView measured by a scroll view shows only its first row, so this one measures
 * all its rows and leaves the scrolling to the scroll view.
 */
public class ExpandedListView extends ListView {

    public ExpandedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, since its top two
        // bits store the mode. With AT_MOST the ListView sizes itself to the sum of its rows, up
        // to that bound.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
