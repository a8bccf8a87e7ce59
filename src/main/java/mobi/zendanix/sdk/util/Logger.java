/*
 * Logs errors under one tag, gated by a static switch that enable sets from the app's debuggable
 * flag.
 */
package mobi.zendanix.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * The SDK's log; it writes only for a debuggable app.
 */
public class Logger {

    private static final String TAG = "ZendaNixSDK";
    /**
     * False until enable runs, so nothing is logged before then; a null context also turns logging
     * off.
     */
    private static boolean enabled;

    public static void enable(Context context) {
        enabled = context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void e(String message, Throwable error) {
        if (enabled) {
            Log.e(TAG, message, error);
        }
    }
}
