/*
 * Handles the server reply to device registration. A successful response sets the persisted
 * registered flag through PushHelper, and a failed one logs the server's error message.
 */
package com.calnovex.beauty.common.receiver;

import com.android.util.net.listener.NoOpRequestListener;
import com.calnovex.beauty.core.net.PagedResponse;

final class PushRegisterCallback extends NoOpRequestListener {

    @Override
    public void onSuccess(Object result) {
        PagedResponse response = (PagedResponse) result;
        if (response.success) {
            PushLogger.log("推送服务注册成功");
            PushHelper.markRegistered();
        } else {
            PushLogger.log("推送服务注册失败,errorMsg=" + response.errorMessage);
        }
    }
}
