/*
 * Gives one shared object that wraps the application Context and hands work to helper classes: app
 * and device info, local storage, permission and asset checks, network state, server requests and
 * toasts. getInstance must be called with a Context first. Later calls return the same object and
 * ignore their argument. App and device info are read on first use and then cached.
 */
package mobi.zendanix.sdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

import mobi.zendanix.sdk.app.AppInfo;
import mobi.zendanix.sdk.app.AppInfoReader;
import mobi.zendanix.sdk.app.Permissions;
import mobi.zendanix.sdk.device.DeviceInfo;
import mobi.zendanix.sdk.device.DeviceUtils;
import mobi.zendanix.sdk.server.AsyncRequests;
import mobi.zendanix.sdk.server.ServerCallback;
import mobi.zendanix.sdk.server.ServerRequest;
import mobi.zendanix.sdk.server.JsonHttpClient;
import mobi.zendanix.sdk.util.LocalStorage;
import mobi.zendanix.sdk.util.Logger;

public class ZendaNixSDK {

    public static boolean ENABLE_SSL = true;
    private static ZendaNixSDK instance;
    private Context appContext;
    private DeviceInfo deviceInfo;
    private AppInfo appInfo;

    /**
     * Keeps the application context, which outlives any Activity that is passed in.
     */
    private ZendaNixSDK(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    /**
     * Creation is not synchronized, and the first context passed wins. If that context was null,
     * every helper here gets a null context.
     */
    public static ZendaNixSDK getInstance(Context context) {
        if (instance == null) {
            instance = new ZendaNixSDK(context);
            Logger.enable(context);
        }
        return instance;
    }

    public AppInfo getAppInfo() {
        // The result is cached after the first read, but a null result is read again on the next
        // call.
        if (appInfo == null) {
            appInfo = AppInfoReader.read(appContext);
        }
        return appInfo;
    }

    public DeviceInfo getDeviceInfo() {
        if (deviceInfo == null) {
            deviceInfo = DeviceUtils.getDeviceInfo(appContext);
        }
        return deviceInfo;
    }

    public LocalStorage getStorage() {
        return LocalStorage.getInstance(appContext);
    }

    public boolean hasPermission(String permission) {
        return Permissions.isGranted(appContext, permission);
    }

    public InputStream getAsset(String assetName) throws IOException {
        AssetManager manager = appContext.getAssets();
        return manager.open(assetName);
    }

    /**
     * Opening the asset proves that it exists. A missing asset throws IOException, which is
     * swallowed, so the method returns false.
     */
    public boolean isAssetExists(String assetName) {
        boolean result = false;
        try {
            InputStream is = getAsset(assetName);
            if (is != null) {
                result = true;
            } else {
                result = false;
            }
            is.close();
        } catch (IOException e) {
        }
        return result;
    }

    public boolean isNetworkAvaliable() {
        return DeviceUtils.isNetworkConnected(appContext);
    }

    public boolean isWifiAvaliable() {
        return DeviceUtils.isWifiConnected(appContext);
    }

    public boolean isApkInstalled(String packageName) {
        return DeviceUtils.isPackageInstalled(appContext, packageName);
    }

    public void makeRequest(ServerRequest request) {
        AsyncRequests.makeRequest(request);
    }

    public void makeRequest(ServerRequest request, ServerCallback callback) {
        AsyncRequests.makeRequest(request, callback);
    }

    /**
     * Calls JsonHttpClient on the calling thread and returns its result directly, whereas
     * makeRequest hands the request to AsyncRequests.
     */
    public Object makeSyncRequest(ServerRequest request) {
        return JsonHttpClient.get(request);
    }

    public void makeToast(String toast) {
        // The toast is skipped when no context was given at creation.
        if (appContext != null) {
            Toast.makeText(appContext, toast, Toast.LENGTH_LONG).show();
        }
    }
}
