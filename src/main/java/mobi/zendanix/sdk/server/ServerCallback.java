package mobi.zendanix.sdk.server;

import org.json.JSONObject;

/**
 * Gets a server's answer on the main thread; null when the request failed.
 */
public interface ServerCallback {

    void onResponse(JSONObject response);
}
