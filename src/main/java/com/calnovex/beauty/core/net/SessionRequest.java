/*
 * Base request for the app's API calls. Both constructors run initParams, so every request is a
 * POST with a User-Agent header built from the app name, version, Android release and device
 * model. It also carries appVersion and the current user's token, and in debug mode it adds the
 * app id, platform, channel and device details. buildParams puts these values into a JSON object
 * instead of form parameters, and it also resets the method and headers.
 */
package com.calnovex.beauty.core.net;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.util.AppContext;
import com.android.util.net.listener.RequestListener;
import com.android.util.request.NetRequest;
import com.android.util.response.ResponseParser;
import com.calnovex.beauty.AppConfig;
import com.calnovex.beauty.UiConstants;
import com.calnovex.beauty.core.user.api.UserApi;
import com.calnovex.beauty.core.api.user.model.UserInfo;

import java.util.HashMap;

import org.json.JSONObject;

public class SessionRequest extends NetRequest {

	public SessionRequest(String url, RequestListener listener, ResponseParser parser) {
		super(url, listener, parser);
		initParams();
	}

	public SessionRequest(String url, ResponseParser parser) {
		super(url, parser);
		initParams();
	}

	// Common headers and parameters sent with every request
	private void initParams() {
		setMethod(HttpMethod.POST);
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("User-Agent", AppContext.appName + "/" + AppContext.appVersion + "(Android OS " + Build.VERSION.RELEASE + "," + Build.MODEL + ")");
		setHeaders(headers);
		addParam("appVersion", "" + AppContext.versionCode);
		if (UiConstants.debugMode) {
			addParam("appId", AppConfig.appId);
			addParam("platform", "android");
			addParam("from", AppConfig.channel);
			TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
			addParam("phone_deviceId", tm.getDeviceId());
			addParam("phone_model", Build.MODEL);
			addParam("phone_sdk", "" + Build.VERSION.SDK_INT);
			addParam("phone_version", Build.VERSION.RELEASE);
		}
		// The token is read when the request is constructed, so a request built before a login or
		// logout carries the token of that moment. With no user or an empty token an empty string
		// is sent, so the token parameter is always present.
		String token = "";
		UserInfo u = UserApi.getCurrentUser();
		if (u != null) {
			token = u.token;
		}
		addParam("token", TextUtils.isEmpty(token) ? "" : token);
	}

    /**
     * Unlike initParams, this puts appVersion into the JSON only in debug mode and adds token only
     * when a user is logged in. Any exception is printed, and the partly filled object is
     * returned.
     */
    public JSONObject buildParams() {
        setMethod(HttpMethod.POST);
        JSONObject json = new JSONObject();
        try {
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("User-Agent", AppContext.appName + "/" + AppContext.appVersion + "(Android OS " + Build.VERSION.RELEASE + "," + Build.MODEL + ")");
            setHeaders(headers);
            if (UiConstants.debugMode) {
                json.put("appVersion", "" + AppContext.versionCode);
                json.put("appId", AppConfig.appId);
                json.put("platform", "android");
                json.put("from", AppConfig.channel);
                TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(
                        Context.TELEPHONY_SERVICE);
                json.put("phone_deviceId", tm.getDeviceId());
                json.put("phone_model", Build.MODEL);
                json.put("phone_sdk", "" + Build.VERSION.SDK_INT);
                json.put("phone_version", Build.VERSION.RELEASE);
            }
            UserInfo user = UserApi.getCurrentUser();
            if (user != null) {
                json.put("token", user.token);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

	/**
	 * Left empty, so progress reports are ignored.
	 */
	public void onProgress(String ratio, String speed) {

	}

}
