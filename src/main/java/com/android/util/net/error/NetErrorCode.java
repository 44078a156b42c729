/*
 * Error kinds of a network request, each carrying a Chinese message text.
 */
package com.android.util.net.error;

/**
 * 网络请求错误码
 */
public enum NetErrorCode {
	RequestCanceled("请求已取消"),
	NetworkError("网络错误"),
	ParseError("数据解析错误"),
	TimeOut("请求超时"),
	NoConnection("网络未连接"),
	AuthFailureError("认证失败"),
	ServerError("服务器错误");

	public final String message;

	NetErrorCode(String message) {
		this.message = message;
	}
}
