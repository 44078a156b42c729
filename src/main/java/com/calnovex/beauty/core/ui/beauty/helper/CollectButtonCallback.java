/*
 * VideoBar.CollectCallback bound to one VideoBar: the reported collected flag goes straight to
 * setSelected on the owner's collectButton, so true selects it and false clears it.
 */
package com.calnovex.beauty.core.ui.beauty.helper;

/**
 * Mirrors the collect state on the collect button; failures change nothing.
 */
class CollectButtonCallback implements VideoBar.CollectCallback {
  final VideoBar owner;

  CollectButtonCallback(VideoBar owner) {
    this.owner = owner;
  }

  @Override
  public void onFailed() {

  }

  @Override
  public void onCollectChanged(boolean collected) {
    owner.collectButton.setSelected(collected);
  }
}
