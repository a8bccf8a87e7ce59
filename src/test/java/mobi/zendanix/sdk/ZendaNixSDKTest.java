/*
 * Exercises the ZendaNixSDK facade against the Robolectric application. It covers app and device
 * info, stored strings, permission, package and asset lookups, network state, synchronous and
 * asynchronous JSON requests, and toasts. Network and SIM values are set on Robolectric shadows
 * before the facade reads them, and a local update server supplies the request answers.
 */
package mobi.zendanix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.cyritec.sssl.GameTest;
import com.sun.net.httpserver.HttpServer;

import mobi.zendanix.sdk.app.AppInfo;
import mobi.zendanix.sdk.device.DeviceInfo;
import mobi.zendanix.sdk.server.ServerCallback;
import mobi.zendanix.sdk.server.ServerRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import server.UpdateServer;

public class ZendaNixSDKTest extends GameTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ZendaNixSDK sdk = ZendaNixSDK.getInstance(app);

    @Test
    public void appAndDeviceInfoDescribeTheRunningApp() {
        // The SIM operator is set on the shadow before the SDK reads device info, so the value the
        // test expects is the one returned.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
        AppInfo appInfo = sdk.getAppInfo();
        assertEquals("mobi.zendanix.CFjiangshi", appInfo.packageName);
        assertEquals("1.0", appInfo.versionName);
        assertEquals(1, appInfo.versionCode);
        DeviceInfo device = sdk.getDeviceInfo();
        assertEquals(Build.MODEL, device.model);
        assertEquals(Build.VERSION.RELEASE, device.release);
        assertEquals("46000", device.simOperator);
    }

    @Test
    public void storedStringsOutliveTheStorageObject() {
        // Reads go through separate getStorage calls, so the value has to live in the preferences
        // file rather than in one object.
        sdk.getStorage().putString("player", "one");
        assertEquals("one", sdk.getStorage().getString("player", null));
        // An absent key returns the supplied default.
        assertEquals("none", sdk.getStorage().getString("missing", "none"));
    }

    @Test
    public void permissionsPackagesAndAssetsAreLookedUp() {
        // Only INTERNET is granted on the shadow application, so CAMERA must read as not granted.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        assertTrue(sdk.hasPermission(Manifest.permission.INTERNET));
        assertFalse(sdk.hasPermission(Manifest.permission.CAMERA));
        assertTrue(sdk.isApkInstalled("mobi.zendanix.CFjiangshi"));
        assertFalse(sdk.isApkInstalled("com.example.absent"));
        // zendanix.properties is the asset UpdateService reads; absent.properties covers the false
        // branch.
        assertTrue(sdk.isAssetExists("zendanix.properties"));
        assertFalse(sdk.isAssetExists("absent.properties"));
    }

    @Test
    public void networkAndWifiFollowTheActiveNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Three states cover the cases: Wi-Fi connected gives both true, mobile connected gives
        // network only, and Wi-Fi disconnected gives neither.
        connectivity(connectivity, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
        assertTrue(sdk.isNetworkAvaliable() && sdk.isWifiAvaliable());
        connectivity(connectivity, ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED);
        assertTrue(sdk.isNetworkAvaliable());
        assertFalse(sdk.isWifiAvaliable());
        connectivity(connectivity, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
        assertFalse(sdk.isNetworkAvaliable() || sdk.isWifiAvaliable());
    }

    private static void connectivity(ConnectivityManager connectivity, int type, NetworkInfo.State state) {
        // The detailed state is derived from the coarse one so that the shadow's connection state
        // agrees with both.
        NetworkInfo.DetailedState detail = state == NetworkInfo.State.CONNECTED
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(detail, type, 0, true, state));
    }

    @Test
    public void requestsGetTheServersAnswerOrNull() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = UpdateServer.start(0, "mobi.zendanix.CFjiangshi", 3, "http://localhost/new.apk");
        // Asking about version 1 against the newest version 3 makes the server send version and
        // url instead of {}.
        ServerRequest request = new ServerRequest("http://localhost:" + server.getAddress().getPort()
                + "/update?package=mobi.zendanix.CFjiangshi&version=1");
        final JSONObject[] answer = new JSONObject[1];
        try {
            // makeSyncRequest answers on this thread; makeRequest answers on the main looper,
            // which idleUntil drains until the callback has run.
            assertEquals(3, ((JSONObject) sdk.makeSyncRequest(request)).getInt("version"));
            sdk.makeRequest(request, new ServerCallback() {
                @Override
                public void onResponse(JSONObject response) {
                    answer[0] = response;
                }
            });
            assertTrue(idleUntil(() -> answer[0] != null));
            assertEquals("http://localhost/new.apk", answer[0].getString("url"));
        } finally {
            server.stop(0);
        }
        // After stop no server listens, so the synchronous request fails and comes back null.
        assertNull(sdk.makeSyncRequest(request));
    }

    @Test
    public void makeToastShowsTheText() {
        sdk.makeToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }
}
