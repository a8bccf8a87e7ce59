/*
 * Reads the running app's package name, version name and version code from the package manager
 * into an AppInfo. Any exception is logged and turns into a null result, so callers only have to
 * check for null.
 */
package mobi.zendanix.sdk.app;

import android.content.Context;
import android.content.pm.PackageInfo;

import mobi.zendanix.sdk.util.Logger;

public class AppInfoReader {

    /**
     * Reads the app's own package info; null when the lookup fails.
     */
    public static AppInfo read(Context context) {
        try {
            // Flags 0 asks for no extra details; only the basic fields are read.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new AppInfo(info.packageName, info.versionName, info.versionCode);
        } catch (Exception e) {
            Logger.e("no package info", e);
            return null;
        }
    }
}
