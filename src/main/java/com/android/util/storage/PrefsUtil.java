package com.android.util.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.util.AppContext;

/**
 * 存储工具类
 */
public class PrefsUtil {

    /**
     * 存储的文件名
     */
    public static final String PREF_NAME = "SPUtil";

    /**
     * 获取类所拥有Context
     * @return Context
     */
    private static Context getContext() {
        return AppContext.getContext();
    }

    /**
     * 获取SharedPreferences
     * @return SharedPreferences
     */
    public static SharedPreferences getPrefs() {
        // Every value in this class lives in the one file PREF_NAME, so all callers share one key
        // namespace.
        return getContext().getSharedPreferences(PREF_NAME, Context.MODE_APPEND);
    }

    /**
     * 存取字符串
     * @param key 键
     * @param value 值
     */
    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, value);
        // commit writes to disk synchronously on the calling thread, and its success result is
        // ignored. Every put here works the same way.
        editor.commit();
    }

    /**
     * 存取布尔值
     * @param key 键
     * @param value 值
     */
    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 存取浮点数
     * @param key 键
     * @param value 值
     */
    public static void putFloat(String key, float value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    /**
     * 存取整型
     * @param key 键
     * @param value 值
     */
    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 存取长整型
     * @param key 键
     * @param value 值
     */
    public static void putLong(String key, long value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * 读取字符串值
     * @param key 键
     * @return 值，默认为null
     */
    public static String getString(String key) {
        SharedPreferences prefs = getPrefs();
        // If the key was stored with another type, the SharedPreferences getter throws
        // ClassCastException instead of returning the default.
        return prefs.getString(key, null);
    }

    /**
     * 读取字符串值
     * @param key 键
     * @param defVal 默认值
     * @return 值或默认值
     */
    public static String getString(String key, String defVal) {
        SharedPreferences prefs = getPrefs();
        return prefs.getString(key, defVal);
    }

    /**
     * 读取布尔值，默认为false
     * @param key 键
     */
    public static boolean getBoolean(String key) {
        SharedPreferences prefs = getPrefs();
        return prefs.getBoolean(key, false);
    }

    /**
     * 读取布尔值 
     * @param key 键
     * @param defVal 默认值
     * @return 值或默认值
     */
    public static boolean getBoolean(String key, boolean defVal) {
        SharedPreferences prefs = getPrefs();
        return prefs.getBoolean(key, defVal);
    }

    /**
     * 读取整型值，默认为-1
     * @param key 键
     * @return 值，默认为-1
     */
    public static int getInt(String key) {
        SharedPreferences prefs = getPrefs();
        // With a default of -1, a stored -1 cannot be told apart from a missing key. The same
        // holds for getLong and getFloat.
        return prefs.getInt(key, -1);
    }

    /**
     * 读取整型值 
     * @param key 键
     * @param defVal 默认值
     * @return 值或默认值
     */
    public static int getInt(String key, int defVal) {
        SharedPreferences prefs = getPrefs();
        return prefs.getInt(key, defVal);
    }

    /**
     * 读取长整型值，默认为-1
     * @param key 键
     * @return 值，默认为-1
     */
    public static long getLong(String key) {
        SharedPreferences prefs = getPrefs();
        return prefs.getLong(key, -1);
    }

    /**
     * 读取长整型值 
     * @param key 键
     * @param defVal 默认值
     * @return 值或默认值
     */
    public static long getLong(String key, long defVal) {
        SharedPreferences prefs = getPrefs();
        return prefs.getLong(key, defVal);
    }

    /**
     * 读取浮点值，默认为-1
     * @param key 键
     * @return 值，默认为-1
     */
    public static float getFloat(String key) {
        SharedPreferences prefs = getPrefs();
        return prefs.getFloat(key, -1);
    }

    /**
     * 读取浮点值
     * @param key 键
     * @param defVal 默认值
     * @return 值或默认值
     */
    public static float getFloat(String key, float defVal) {
        SharedPreferences prefs = getPrefs();
        return prefs.getFloat(key, defVal);
    }

    /**
     * 删除一个key
     * @param key 键
     */
    public static void remove(String key) {
        SharedPreferences.Editor editor = getPrefs().edit();
        // The removal is committed at once, like every put here.
        editor.remove(key).commit();
    }

}
