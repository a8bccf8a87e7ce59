/*
 * Runs a JsonHttpClient GET on a new thread and hands the parsed answer, or null on failure, to an
 * optional callback on the main looper.
 */
package mobi.zendanix.sdk.server;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class AsyncRequests {

    public static void makeRequest(ServerRequest request) {
        // Without a callback the request still goes out, and its answer is dropped.
        makeRequest(request, null);
    }

    /**
     * Asks on a background thread; the answer reaches the callback, if any, on the main thread.
     */
    public static void makeRequest(final ServerRequest request, final ServerCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JSONObject response = JsonHttpClient.get(request);
                if (callback != null) {
                    // Posting to the main looper lets the callback touch views; it runs only when
                    // that looper processes the message.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(response);
                        }
                    });
                }
            }
        }).start();
    }
}
