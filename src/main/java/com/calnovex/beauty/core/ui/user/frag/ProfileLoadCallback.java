package com.calnovex.beauty.core.ui.user.frag;

import com.calnovex.beauty.core.net.PagedResponse;
import com.android.util.net.listener.NoOpRequestListener;

/**
 * Clears mineDataLoaded when finished. The menu is rebuilt only on success, and failures are
 * silent.
 */
class ProfileLoadCallback extends NoOpRequestListener {
    final UserFrag fragment;

    ProfileLoadCallback(UserFrag userFrag) {
        this.fragment = userFrag;
    }

    @Override
    public void onFinish() {
        this.fragment.mineDataLoaded = false;
    }

    @Override
    public void onSuccess(Object obj) {
        if (((PagedResponse) obj).success) {
            this.fragment.buildMenu();
        }
    }
}
