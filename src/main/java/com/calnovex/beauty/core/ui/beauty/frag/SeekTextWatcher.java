/*
 * TextWatcher bound to one SeekFrag; only afterTextChanged acts, and it reads the fragment's
 * clearButton field directly.
 */
package com.calnovex.beauty.core.ui.beauty.frag;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button only while the search field holds text.
 */
class SeekTextWatcher implements TextWatcher {
    final SeekFrag seekFrag;

    SeekTextWatcher(SeekFrag frag) {
        this.seekFrag = frag;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // afterTextChanged sees the final text. An emptied field has length 0, so the button turns
        // GONE and gives up its layout space; any typed character brings it back.
        seekFrag.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
