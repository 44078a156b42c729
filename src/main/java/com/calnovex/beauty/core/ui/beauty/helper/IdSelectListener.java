package com.calnovex.beauty.core.ui.beauty.helper;

/**
 * Callback that receives the selected id.
 */
public interface IdSelectListener {
  public void onIdSelected(long id);
}
