/*
 * Answers device questions through Android system services. It reports whether a package is
 * installed, gives the model, release and SIM operator, and tells whether the active network is
 * connected and whether it is Wi-Fi. Each call queries the services again; nothing is cached.
 */
package mobi.zendanix.sdk.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

public class DeviceUtils {

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static DeviceInfo getDeviceInfo(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return new DeviceInfo(Build.MODEL, Build.VERSION.RELEASE, telephony.getSimOperator());
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo network = activeNetwork(context);
        return network != null && network.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        // The && short-circuits, so getType is reached only after a non-null, connected active
        // network has been seen; the network is fetched a second time for that check.
        return isNetworkConnected(context) && activeNetwork(context).getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }
}
