/*
 * Builds a NetClient by wrapping a Transport in a RequestExecutor and then in either a retrying or
 * a basic client. Every overload leads into the three-argument create, so create() means a default
 * transport with the retry policy on.
 */
package com.android.util.net;

import android.net.http.AndroidHttpClient;
import android.os.Build;

import com.android.util.net.client.BasicNetClient;
import com.android.util.net.client.NetClient;
import com.android.util.net.client.RetryingNetClient;
import com.android.util.net.transport.HttpClientTransport;
import com.android.util.net.transport.HttpUrlConnectionTransport;
import com.android.util.net.transport.RequestExecutor;
import com.android.util.net.transport.Transport;

public class NetClientFactory {

    public static NetClient create() {
        return create(null);
    }

    public static NetClient create(Transport transport) {
        return create(transport, true);
    }

    public static NetClient create(Transport transport, boolean hasRetryPolicy) {
        // A null transport picks a default by API level: HttpURLConnection on Gingerbread and
        // later, otherwise an AndroidHttpClient created under the user agent string given here.
        if (transport == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                transport = new HttpUrlConnectionTransport();
            } else {
                transport = new HttpClientTransport(AndroidHttpClient.newInstance("NetClient_Android"));
            }
        }
        RequestExecutor requestExecutor = new RequestExecutor(transport);
        NetClient netClient = null;
        if (hasRetryPolicy) {
            netClient = new RetryingNetClient(requestExecutor);
        } else {
            netClient = new BasicNetClient(requestExecutor);
        }
        return netClient;
    }

}
