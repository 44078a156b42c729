package com.calnovex.beauty.core.ui.beauty.helper;

/**
 * Single-method interface; implementers reload what they show when refresh is called.
 */
public interface Refreshable {

  public void refresh();
}
