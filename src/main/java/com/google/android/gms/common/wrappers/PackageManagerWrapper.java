/*
 * Wraps the context's PackageManager for lookups by package name and checks whether a package
 * belongs to a uid. Lookups fetch the PackageManager on every call and let NameNotFoundException
 * reach the caller. uidHasPackageName picks AppOpsManager or the uid's package list by platform
 * version.
 */
package com.google.android.gms.common.wrappers;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.util.PlatformVersion;

public class PackageManagerWrapper {
    /**
     * The context supplies the PackageManager and, from KitKat on, the app-ops service.
     */
    private final Context a;

    public PackageManagerWrapper(Context context) {
        this.a = context;
    }

    /**
     * These are thin PackageManager wrappers. An unknown package throws NameNotFoundException to
     * the caller.
     */
    public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.a.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public CharSequence getApplicationLabel(String packageName) throws PackageManager.NameNotFoundException {
        // The label needs the ApplicationInfo first, fetched with flags 0; an unknown package
        // fails in that lookup before any label is read.
        return this.a.getPackageManager().getApplicationLabel(this.a.getPackageManager().getApplicationInfo(packageName, 0));
    }

    /**
     * Reports whether packageName belongs to uid.
     */
    @TargetApi(19)
    public final boolean uidHasPackageName(int uid, String packageName) {
        // From KitKat on, AppOpsManager.checkPackage throws SecurityException on a mismatch,
        // and that becomes false.
        if (PlatformVersion.isAtLeastKitKat()) {
            // "appops" is the value of Context.APP_OPS_SERVICE, and checkPackage returning
            // normally means the uid and package matched.
            try {
                ((AppOpsManager) this.a.getSystemService("appops")).checkPackage(uid, packageName);
                return true;
            } catch (SecurityException unused) {
                return false;
            }
        } else {
            // Otherwise the package list for the uid is searched. A null name or a null list gives
            // false.
            String[] packagesForUid = this.a.getPackageManager().getPackagesForUid(uid);
            if (packageName != null && packagesForUid != null) {
                for (String name : packagesForUid) {
                    // Example: the uid's list {"a","b"} and the name "b" give true at the second
                    // entry; "c" runs off the end and falls through to false.
                    if (packageName.equals(name)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.a.getPackageManager().getPackageInfo(packageName, flags);
    }
}
