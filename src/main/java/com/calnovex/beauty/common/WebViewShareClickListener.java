/*
 * Click handler bound to a WebViewFrag; every click shows that fragment's share component.
 */
package com.calnovex.beauty.common;

import android.view.View;

class WebViewShareClickListener implements View.OnClickListener {
    final WebViewFrag fragment;

    WebViewShareClickListener(WebViewFrag frag) {
        this.fragment = frag;
    }

    @Override
    public void onClick(View v) {
        // A click opens the fragment's share component; nothing is reloaded.
        fragment.shareComponent.show();
    }
}
