/*
 * Lays children out left to right and starts a new row when the next child, with its margins,
 * would pass the width inside the padding. onMeasure walks the children once to find the widest
 * row and the sum of the row heights. onLayout groups them into rows and rowHeights again against
 * the actual width, then places each row below the previous one, with every child at its row's top
 * plus its top margin.
 */
package com.calnovex.beauty.core.ui.beauty.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    /**
     * Rebuilt on every onLayout; rows and rowHeights share the same indexes.
     */
    private List<List<View>> rows = new ArrayList<>();
    private List<Integer> rowHeights = new ArrayList<>();

    public FlowLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public FlowLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int childCount = getChildCount();
        int lineHeight = 0;
        int lineWidth = 0;
        int totalHeight = 0;
        int totalWidth = 0;
        // Each child is measured with its margins added. For example, with 100 px free and no
        // margins, widths 40, 40, 40 and heights 10, 20, 15 make a first row 80 wide and 20 tall.
        // The third child wraps and adds 20 to the height, and as the last child it adds its own
        // 15, giving 80 by 35.
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams layoutParams = (MarginLayoutParams) childAt.getLayoutParams();
            int childWidth = childAt.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
            int childHeight = childAt.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
            if (lineWidth + childWidth > (sizeWidth - getPaddingLeft()) - getPaddingRight()) {
                // start a new line with this child
                totalWidth = Math.max(totalWidth, lineWidth);
                totalHeight += lineHeight;
            } else {
                childHeight = Math.max(lineHeight, childHeight);
                childWidth += lineWidth;
            }
            // No wrap ever closes the last child's row, so its width and height are added here.
            if (index == childCount - 1) {
                totalWidth = Math.max(childWidth, totalWidth);
                totalHeight += childHeight;
            }
            lineHeight = childHeight;
            lineWidth = childWidth;
        }
        "View".endsWith("sizeWidth = " + sizeWidth);
        "View".endsWith("sizeWidth = " + sizeHeight);
        // An EXACTLY spec keeps its size; otherwise the content size plus padding is used.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : (getPaddingLeft() + totalWidth) + getPaddingRight(), modeHeight == MeasureSpec.EXACTLY ? sizeHeight : (getPaddingTop() + totalHeight) + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        this.rows.clear();
        this.rowHeights.clear();
        int width = getWidth();
        int lineWidth = 0;
        int lineHeight = 0;
        List<View> lineViews = new ArrayList<>();
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            MarginLayoutParams layoutParams = (MarginLayoutParams) childAt.getLayoutParams();
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            // Rows are formed again from getWidth, the laid-out width, rather than from the
            // measure spec.
            if ((measuredWidth + lineWidth) + (layoutParams.leftMargin + layoutParams.rightMargin) > (width - getPaddingLeft()) - getPaddingRight()) {
                // A first child too wide for the row closes an empty row of height 0, which moves
                // nothing down.
                this.rowHeights.add(Integer.valueOf(lineHeight));
                this.rows.add(lineViews);
                lineWidth = 0;
                lineHeight = layoutParams.bottomMargin + (measuredHeight + layoutParams.topMargin);
                lineViews = new ArrayList<>();
            }
            lineWidth += (measuredWidth + layoutParams.leftMargin) + layoutParams.rightMargin;
            lineHeight = Math.max(lineHeight, (measuredHeight + layoutParams.topMargin) + layoutParams.bottomMargin);
            lineViews.add(childAt);
        }
        // The open row is closed after the loop, so rows is never empty, even with no children.
        this.rowHeights.add(Integer.valueOf(lineHeight));
        this.rows.add(lineViews);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowCount = this.rows.size();
        int row = 0;
        while (row < rowCount) {
            List<View> rowViews = this.rows.get(row);
            int rowHeight = this.rowHeights.get(row).intValue();
            for (int i = 0; i < rowViews.size(); i++) {
                View view = rowViews.get(i);
                // GONE children are skipped here, though their measured width still counted when
                // the rows were formed.
                if (view.getVisibility() != GONE) {
                    MarginLayoutParams layoutParams2 = (MarginLayoutParams) view.getLayoutParams();
                    int childLeft = layoutParams2.leftMargin + left;
                    int childTop = layoutParams2.topMargin + top;
                    view.layout(childLeft, childTop, view.getMeasuredWidth() + childLeft, view.getMeasuredHeight() + childTop);
                    left += (layoutParams2.leftMargin + view.getMeasuredWidth()) + layoutParams2.rightMargin;
                }
            }
            left = getPaddingLeft();
            row++;
            top += rowHeight;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        // Children inflated from XML get MarginLayoutParams, which the casts in onMeasure and
        // onLayout need.
        return new MarginLayoutParams(getContext(), attributeSet);
    }
}
