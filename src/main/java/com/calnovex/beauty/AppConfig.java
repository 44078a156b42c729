/*
 * Static holders for the endpoints, channel, app id and debug flag. All of them start as null or
 * false.
 */
package com.calnovex.beauty;

/**
 * 应用配置：接口与页面地址、渠道，由 BeautyApplication 从资源设置中填写
 */
public class AppConfig {

	public static String apiUrl;
	public static String mobileUrl;
	public static String channel;
	public static String appId;
	public static boolean debugEnabled;
}
