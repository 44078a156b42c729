/*
 * Saves one raw cookie string under a fixed preference key and, on read, wraps it in a CookieValue
 * with the login URL plus any path and domain found in it.
 */
package com.calnovex.beauty.core.api.user.model;

import android.text.TextUtils;

import com.android.util.storage.PrefsUtil;
import com.calnovex.beauty.core.api.ApiUrls;

public class CookieHelper {
    private static final String COOKIE_KEY = "COOKIE";

    public static void saveCookie(String cookie) {
        PrefsUtil.putString(COOKIE_KEY, cookie);
    }

    public static CookieValue getCookie() {
        String cookie = PrefsUtil.getString(COOKIE_KEY);
        // Empty text, or "null" in any letter case, counts as no cookie, so callers get null.
        if (TextUtils.isEmpty(cookie) || "null".equalsIgnoreCase(cookie)) {
            return null;
        }

        CookieValue cookieValue = new CookieValue();
        cookieValue.url = ApiUrls.loginUrl;
        cookieValue.cookie = cookie;

        try {
            // For "a=1;path=/;domain=x" path is "/" and domain "x"; a bare "path=" throws at index
            // 1, which is caught, keeping the fields found so far.
            String[] sa = cookie.split(";");
            for (String s : sa) {
                if (s.contains("path") && s.contains("=")) {
                    cookieValue.path = s.split("=")[1];
                } else if (s.contains("domain") && s.contains("=")) {
                    cookieValue.domain = s.split("=")[1];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cookieValue;
    }

}
