/*
 * Carries a failed request's NetErrorCode and, when available, its NetResponse, alongside the
 * usual message and cause.
 */
package com.android.util.net.error;

import com.android.util.response.NetResponse;

public class NetException extends Exception {

    private static final long serialVersionUID = -188142280285540429L;
    public NetErrorCode errorCode;
    public NetResponse response;
    
    public NetException() {
        super();
    }

    public NetException(Throwable throwable) {
        super(throwable);
    }

    public NetException(String message) {
        super(message);
    }
    
    public NetException(NetErrorCode errorCode) {
    	this(errorCode.message);
    	
    	this.errorCode = errorCode;
    }
    
    public NetException(NetErrorCode errorCode,Throwable throwable) {
    	this(errorCode,null,throwable);
    }

    public NetException(NetErrorCode errorCode,NetResponse response,Throwable throwable) {
    	// Delegates to the cause-only constructor, so the message is the cause's toString, or null
    	// with no cause, rather than the error code's message.
    	this(throwable);
    	
    	this.errorCode = errorCode;
    	this.response = response;
    }

    public NetException(String message, Throwable throwable) {
        super(message, throwable);
    }
    
}
