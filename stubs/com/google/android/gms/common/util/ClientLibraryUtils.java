// Stand-in for a Google Play services class that is not served here: tells whether an installed
// package is in the stopped state (installed or force-stopped and not started since).
package com.google.android.gms.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class ClientLibraryUtils {
    /**
     * True when the package is stopped; an unknown package is not.
     */
    public static boolean isPackageStopped(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return (info.flags & ApplicationInfo.FLAG_STOPPED) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
