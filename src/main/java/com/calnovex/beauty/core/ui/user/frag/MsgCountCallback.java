/*
 * Mirrors CommentCountCallback for the message count: onFinish clears the fragment's
 * msgCountLoading flag, and onSuccess casts to PagedResponse and calls buildMenu when success is
 * set.
 */
package com.calnovex.beauty.core.ui.user.frag;

import com.calnovex.beauty.core.net.PagedResponse;
import com.android.util.net.listener.NoOpRequestListener;

/**
 * Clears msgCountLoading when finished. The menu is rebuilt only on success, and failures are
 * silent.
 */
class MsgCountCallback extends NoOpRequestListener {
    final UserFrag fragment;

    MsgCountCallback(UserFrag userFrag) {
        this.fragment = userFrag;
    }

    @Override
    public void onFinish() {
        this.fragment.msgCountLoading = false;
    }

    @Override
    public void onSuccess(Object obj) {
        if (((PagedResponse) obj).success) {
            this.fragment.buildMenu();
        }
    }
}
