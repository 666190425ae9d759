// Stand-in for a Google Play services class that is not served here: tells which platform
// features the running Android version has.
package com.google.android.gms.common.util;

import android.os.Build;

public final class PlatformVersion {
    /**
     * True when the platform has AppOpsManager.checkPackage (Android 4.4, API 19, and later).
     */
    public static boolean isAtLeastKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
