package com.calnovex.beauty.core.ui.beauty.helper;

/**
 * Single-method interface; implementers provide getLogTag, which returns nothing.
 */
public interface Refreshable {

  public void getLogTag();
}
