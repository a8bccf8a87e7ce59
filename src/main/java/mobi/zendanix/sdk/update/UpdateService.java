/*
 * Start checks its preconditions synchronously, loads update_url from the asset and builds a query
 * carrying the package name and version code. It sends that query through the SDK's asynchronous
 * request. The callback compares the server's version with the installed one and, only when the
 * server's is higher, showUpdate builds the dialog on the main thread. The dialog's positive
 * button opens the returned URL with ACTION_VIEW; the negative button only dismisses it.
 */
package mobi.zendanix.sdk.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import mobi.zendanix.sdk.ZendaNixSDK;
import mobi.zendanix.sdk.app.AppInfo;
import mobi.zendanix.sdk.server.ServerCallback;
import mobi.zendanix.sdk.server.ServerRequest;
import mobi.zendanix.sdk.util.Logger;

/**
 * Asks the update server named by the asset zendanix.properties (update_url) whether a newer
 * version of the app exists, and offers it in a dialog. Without the asset, the network or an
 * answer, nothing happens; the question never blocks the caller.
 */
public class UpdateService {

    private static final String CONFIG = "zendanix.properties";

    public static void start(final Context context) {
        ZendaNixSDK sdk = ZendaNixSDK.getInstance(context);
        final AppInfo app = sdk.getAppInfo();
        // Returns before any I/O when app info is unavailable, the asset is missing or no network
        // is connected.
        if (app == null || !sdk.isAssetExists(CONFIG) || !sdk.isNetworkAvaliable()) {
            return;
        }
        Properties config = new Properties();
        try {
            InputStream in = sdk.getAsset(CONFIG);
            config.load(in);
            in.close();
        } catch (IOException e) {
            Logger.e("cannot read " + CONFIG, e);
            return;
        }
        // With update_url u, package a.b and version code 1, the request is
        // u?package=a.b&version=1; the values are appended without URL encoding.
        String url = config.getProperty("update_url") + "?package=" + app.packageName
                + "&version=" + app.versionCode;
        sdk.makeRequest(new ServerRequest(url), new ServerCallback() {
            @Override
            public void onResponse(JSONObject response) {
                // optInt yields 0 when version is absent, so an empty {} answer never beats a
                // positive version code; a null response means the request failed.
                if (response != null && response.optInt("version") > app.versionCode) {
                    showUpdate(context, response.optString("url"));
                }
            }
        });
    }

    private static void showUpdate(final Context context, final String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("发现新版本，是否更新？");
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }
}
