/*
 * Runnable bound to one SeekFrag; run passes that fragment's searchInput field, read at run time,
 * to its showKeyboard method.
 */
package com.calnovex.beauty.core.ui.beauty.frag;

/**
 * Shows the keyboard for searchInput once the screen has settled.
 */
class ShowKeyboardRunnable implements Runnable {
    final SeekFrag seekFrag;

    ShowKeyboardRunnable(SeekFrag frag) {
        this.seekFrag = frag;
    }

    @Override
    public void run() {
        seekFrag.showKeyboard(seekFrag.searchInput);
    }
}
