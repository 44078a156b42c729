/*
 * Handles the server reply to device unbinding. A successful response clears the persisted
 * registered flag, and a failed one is ignored.
 */
package com.calnovex.beauty.common.receiver;

import com.android.util.net.listener.NoOpRequestListener;
import com.calnovex.beauty.core.net.PagedResponse;

final class PushUnregisterCallback extends NoOpRequestListener {

    @Override
    public void onSuccess(Object result) {
        PagedResponse response = (PagedResponse) result;
        if (response.success) {
            PushHelper.clearRegistered();
        }
    }
}
