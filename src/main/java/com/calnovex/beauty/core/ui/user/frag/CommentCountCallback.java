/*
 * NoOpRequestListener subclass for a UserFrag that overrides only onFinish and onSuccess. The
 * result is cast to PagedResponse, so any response type derived from it works, and buildMenu runs
 * only when its success flag is set.
 */
package com.calnovex.beauty.core.ui.user.frag;

import com.calnovex.beauty.core.net.PagedResponse;
import com.android.util.net.listener.NoOpRequestListener;

/**
 * Clears commentCountLoading when finished. The menu is rebuilt only on success, and failures are
 * silent.
 */
class CommentCountCallback extends NoOpRequestListener {
    final UserFrag fragment;

    CommentCountCallback(UserFrag userFrag) {
        this.fragment = userFrag;
    }

    @Override
    public void onFinish() {
        this.fragment.commentCountLoading = false;
    }

    @Override
    public void onSuccess(Object obj) {
        if (((PagedResponse) obj).success) {
            this.fragment.buildMenu();
        }
    }
}
