/*
 * Callback taking the index of a newly selected tab.
 */
package com.calnovex.beauty.core.ui;

public interface TabSelectListener {
    void onTabSelected(int index);
}
