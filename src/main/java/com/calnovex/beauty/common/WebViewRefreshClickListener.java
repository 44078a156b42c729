package com.calnovex.beauty.common;

import android.view.View;

class WebViewRefreshClickListener implements View.OnClickListener {
    final WebViewFrag fragment;

    WebViewRefreshClickListener(WebViewFrag frag) {
        this.fragment = frag;
    }

    @Override
    public void onClick(View v) {
        // A click opens the fragment's share component; nothing is reloaded.
        fragment.shareComponent.show();
    }
}
