/*
 * Tells whether the running process, or the process calling into it, holds a named Android
 * permission.
 */
package mobi.zendanix.sdk.app;

import android.content.Context;
import android.content.pm.PackageManager;

public class Permissions {

    public static boolean isGranted(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
