// Stand-in for Android's android.net.http.AndroidHttpClient, removed from the platform (API 23+);
// it hands on to Apache HttpClient 4.5.
package android.net.http;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;

public class AndroidHttpClient extends DefaultHttpClient {

	/**
	 * Only the user agent is set here; Android's newInstance also sets connection timeouts and
	 * turns redirects off.
	 */
	public static AndroidHttpClient newInstance(String userAgent) {
		AndroidHttpClient client = new AndroidHttpClient();
		client.getParams().setParameter(CoreProtocolPNames.USER_AGENT, userAgent);
		return client;
	}

	public void close() {
		getConnectionManager().shutdown();
	}
}
