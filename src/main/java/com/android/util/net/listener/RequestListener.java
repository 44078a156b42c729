package com.android.util.net.listener;

import com.android.util.net.error.NetException;

/**
 * @Description 网络请求回调
 */
public interface RequestListener {

	/**
	 * 请求开始时调用
	 */
	public void onStart();

	/**
	 * 请求成功时调用
	 * 
	 * @param result 请求成功后返回的数据
	 */
	public void onSuccess(Object result);

	/**
	 * 请求异常时调用
	 */
	public void onError(NetException e);

	/**
	 * 请求结束时调用
	 */
	public void onFinish();

}
