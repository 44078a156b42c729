/*
 * Lazily creates one shared NetManager holding a NetClient built on the HttpURLConnection
 * transport with no retry policy, and forwards each NetRequest to that client's execute or
 * executeLegacy.
 */
package com.android.util.net;

import com.android.util.net.task.LoadTask;
import com.android.util.net.client.NetClient;
import com.android.util.request.NetRequest;
import com.android.util.net.transport.HttpUrlConnectionTransport;

/**
 * @Description 网络请求的管理者
 */
public final class NetManager {

	private static volatile NetManager instance = null;

	private NetClient client = null;

	private NetManager() {
		this.client = NetClientFactory.create(new HttpUrlConnectionTransport(), false);
	}

	/**
	 * 
	 * 获取网络请求管理对象方法
	 */
	public static NetManager getInstance() {
		// Double-checked locking: the volatile field lets the unlocked read see a fully built
		// instance, and the second check stops two racing threads from each creating one.
		if (instance == null) {
			synchronized (NetManager.class) {
				if (instance == null) {
					instance = new NetManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 
	 * 网络请求操作，统一使用NetRequest
	 */
	public LoadTask execute(NetRequest request) {
		return client.execute(request);
	}

	/**
	 * 
	 * 旧的网络请求方式
	 */
	@Deprecated
	public LoadTask executeLegacy(NetRequest request) {
		return client.executeLegacy(request);
	}

}
