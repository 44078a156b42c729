package com.calnovex.beauty.core.ui.beauty.frag;

/**
 * Shows the keyboard for searchInput once the screen has settled.
 */
class SeekRefreshRunnable implements Runnable {
    final SeekFrag seekFrag;

    SeekRefreshRunnable(SeekFrag frag) {
        this.seekFrag = frag;
    }

    @Override
    public void run() {
        seekFrag.showKeyboard(seekFrag.searchInput);
    }
}
