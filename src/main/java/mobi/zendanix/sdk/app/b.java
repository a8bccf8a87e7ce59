package mobi.zendanix.sdk.app;

import android.content.Context;
import android.content.pm.PackageManager;

public class b {

    public static boolean a(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
