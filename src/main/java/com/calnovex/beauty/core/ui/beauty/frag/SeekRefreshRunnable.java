package com.calnovex.beauty.core.ui.beauty.frag;

/**
 * Reruns the search with searchInput as it is when run, not when posted.
 */
class SeekRefreshRunnable implements Runnable {
    final SeekFrag seekFrag;

    SeekRefreshRunnable(SeekFrag frag) {
        this.seekFrag = frag;
    }

    @Override
    public void run() {
        seekFrag.search(seekFrag.searchInput);
    }
}
