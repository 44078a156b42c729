/*
 * Serves one fixed HTML asset over plain sockets. start binds a ServerSocket on the first free
 * port from 7890 upward, sets running and hands itself to an AcceptTask thread, which starts a
 * RequestHandler for each connection. Each handler reads and ignores the request line, replies
 * with status 200, CORS headers and the asset body, then closes the socket. stop clears running
 * and closes the server socket, which ends the accept loop. The running flag and serverSocket are
 * package-visible state shared with AcceptTask.
 */
package com.calnovex.beauty.common.ui.photo;

import com.android.util.AppContext;
import com.android.util.log.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Java实现的HTTP服务器
 * 
 */
public class WebServer {
	private static final String TAG = "JavaWebServer";
	/**
	 * Starting port; start moves it past ports that fail to bind and keeps the bound value.
	 */
	private int port = 7890;

	/**
	 * start sets it, AcceptTask accepts on it and stop closes it.
	 */
	ServerSocket serverSocket;
	
	/**服务是否是运行状态*/
	boolean running;

	/**
	 * java web server
	 */
	public WebServer() {
	}
	
	
	/**
	 * A second call while running returns the bound port without binding again.
	 */
	public int start(){
		if (running) {
			return port;
		}
		
		
		// 端口被占用时依次尝试下一个端口
		while (!running) {
			try {
				serverSocket = new ServerSocket(port);
				
				running = true;
			} catch (IOException e) {
				e.printStackTrace();
				// For example, if 7890 is taken the next try is 7891, and the loop repeats until a
				// bind succeeds.
				port++;
			}
		}
		
		
		// Accepting runs on its own thread, so start returns as soon as the port is bound.
		new Thread(new AcceptTask(this)).start();
		
		
		return port;
	}
	
	
	public void stop() {
		// The flag is cleared before closing so that the loop in AcceptTask does not accept again
		// once accept fails.
		running = false;
		
		if (serverSocket != null) {
			try {
				serverSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	
	
	
	class RequestHandler implements Runnable {
		private Socket socket;
		private String path;


		public RequestHandler(Socket socket, String path) {
			super();
			this.socket = socket;
			this.path = path;
		}


		public void run() {
			OutputStream out = null;
			try {
				InputStream in = AppContext.getContext().getAssets().open(path);
				
				BufferedReader br = new BufferedReader(new InputStreamReader(in,
						"utf-8"));
				StringBuffer buff = new StringBuffer();
				String oneLine = null;
				// readLine drops line breaks, so the asset's lines are joined into a single line
				// in the body.
				while ((oneLine = br.readLine()) != null) {
					buff.append(oneLine);
				}
				br.close();

				
				// The byte count uses the default charset, which is UTF-8 on Android and so
				// matches the bytes written below.
				int length = buff.toString().getBytes().length;

				// 读取请求行，内容不作处理
				new BufferedReader(new InputStreamReader(socket
						.getInputStream(), "utf-8")).readLine();

				// 内容响应
				StringBuffer responseBuffer = new StringBuffer();
				StringBuffer headBuffer = new StringBuffer();
				headBuffer.append("HTTP/1.1 200 OK").append("\r\n"); // 响应状态行
				// 添加相应的响应头
				headBuffer.append("Host: localhost").append("\r\n");
				headBuffer.append("Content-Type:text/html; charset=utf-8")
						.append("\r\n");
				headBuffer.append("Access-Control-Allow-Origin: *").append("\r\n");
				headBuffer.append("Access-Control-Allow-Headers: content-type").append("\r\n");
				headBuffer.append("Access-Control-Allow-Headers: X-Requested-With").append("\r\n");
				headBuffer.append("Access-Control-Allow-Methods: GET,POST,OPTIONS").append("\r\n");
				headBuffer.append("Content-Length: " + length).append("\r\n");
				// The extra CRLF makes the blank line that HTTP requires between the headers and
				// the body.
				String response = responseBuffer.append(headBuffer.toString()).append("\r\n").append(buff.toString()).toString();

				out = socket.getOutputStream();
				out.write(response.getBytes("utf-8"));
				
				out.flush();
				
				// The whole response, body included, goes to the log.
				Logger.log(TAG, response);
			} catch (Exception e) {
				e.printStackTrace();
				Logger.log(TAG, e.toString());
			} finally {
				// Closing the socket closes its streams too, also when a failure came before out.
				try {
					socket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
