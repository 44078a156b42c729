/*
 * Holds one public, writable static flag that starts as false.
 */
package com.calnovex.beauty;

/**
 * 界面与请求的调试开关
 */
public class UiConstants {

	public static boolean debugMode = false;
}
