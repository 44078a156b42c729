/*
 * Single-method contract: send a NetRequest and return the Apache HttpResponse.
 */
package com.android.util.net.transport;

import com.android.util.request.NetRequest;

import org.apache.http.HttpResponse;

public interface Transport {

    public HttpResponse execute(NetRequest request) throws Exception;

}
