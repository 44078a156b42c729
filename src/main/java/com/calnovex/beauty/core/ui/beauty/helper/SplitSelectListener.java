/*
 * Declares a single callback method, so implementers supply only onSplitSelected.
 */
package com.calnovex.beauty.core.ui.beauty.helper;

/**
 * Callback that receives the start time of the selected video split.
 */
public interface SplitSelectListener {
  public void onSplitSelected(long skipTime);
}
