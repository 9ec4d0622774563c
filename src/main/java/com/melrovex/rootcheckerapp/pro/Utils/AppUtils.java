/*
 * Static helpers that read package data through PackageManager: one formats this app's version
 * label, the other reports whether a named package is installed and enabled.
 */
package com.melrovex.rootcheckerapp.pro.Utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.melrovex.rootcheckerapp.pro.R;

public class AppUtils {

    public AppUtils(Context context) {
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            // The label is the version string resource, a space, then versionName; any exception
            // gives an empty string.
            return context.getString(R.string.version) + " " + packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        boolean isPackageInstalled;
        try {
            // A package that exists but is disabled gives false, the same as one that is missing.
            isPackageInstalled = packageManager.getApplicationInfo(packagename, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            isPackageInstalled = false;
        }
        return isPackageInstalled;
    }
}
