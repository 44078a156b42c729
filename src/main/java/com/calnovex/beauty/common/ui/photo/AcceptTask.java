/*
 * Runs a WebServer's accept loop, starting one RequestHandler thread per incoming connection.
 */
package com.calnovex.beauty.common.ui.photo;

import java.io.IOException;
import java.net.Socket;

class AcceptTask implements Runnable {
	
	final WebServer server;


	AcceptTask(WebServer server) {
		super();
		this.server = server;
	}


	public void run() {

		try {
			// The flag is checked only between accepts; stop closes the socket, so a blocked
			// accept throws and the catch ends the loop.
			while (server.running) {
				// 为客户请求创建socket连接对象
				Socket socket = server.serverSocket.accept();
				// 将请求分发给RequestHandler线程处理
				new Thread(server.new RequestHandler(socket, "new.html")).start();
			}
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("服务器开启失败");
		}
	}

}
