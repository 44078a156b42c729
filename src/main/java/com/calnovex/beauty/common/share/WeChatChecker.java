/*
 * Reports whether any installed app with a launcher activity has a package name beginning with a
 * fixed prefix. It asks the package manager for every MAIN/LAUNCHER activity and scans their
 * owning packages.
 */
package com.calnovex.beauty.common.share;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.android.util.AppContext;

import java.util.List;

public class WeChatChecker {
    public static boolean isWeChatInstalled() {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager pc = AppContext.getContext().getPackageManager();
        List<ResolveInfo> apps = pc.queryIntentActivities(mainIntent, 0);
        if (apps != null) {
            for (ResolveInfo ri : apps) {
                String packageName = ri.activityInfo.applicationInfo.packageName;
                // This is a prefix match, not an equality test, so any package whose name merely
                // begins with this string also counts.
                if (packageName.startsWith("com.tencent.mm")) {
                    return true;
                }
            }
            return false;
        }
        // A null result from the query is treated the same as no match.
        return false;
    }
}
