/*
 * Forwards each ViewPager page selection to VideoBar.updatePageButtons with the selected index, so
 * the buttons follow the visible page; the scroll callbacks are left empty.
 */
package com.calnovex.beauty.core.ui.beauty.helper;

import android.support.v4.view.ViewPager;

class VideoPageListener implements ViewPager.OnPageChangeListener {

  final VideoBar owner;

  VideoPageListener(VideoBar owner) {
    this.owner = owner;
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  public void onPageScrolled(int pos, float pa, int value) {

  }

  @Override
  public void onPageSelected(int pos) {
    owner.updatePageButtons(pos);
  }
}
