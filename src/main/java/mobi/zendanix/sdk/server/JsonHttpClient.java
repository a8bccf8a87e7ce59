/*
 * Fetches a URL with HttpURLConnection and parses the whole body as one JSON object, blocking the
 * calling thread. Any exception yields null after logging, including a body that is not a JSON
 * object and an HTTP error status, for which getInputStream throws.
 */
package mobi.zendanix.sdk.server;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import mobi.zendanix.sdk.util.Logger;

public class JsonHttpClient {

    /**
     * GETs the request's URL on the calling thread and parses the body as a JSON object; null on
     * any failure.
     */
    public static JSONObject get(ServerRequest request) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                StringBuilder body = new StringBuilder();
                // Lines are joined without their line breaks; JSON ignores whitespace between
                // tokens, so the parse is unaffected.
                for (String line; (line = reader.readLine()) != null; ) {
                    body.append(line);
                }
                return new JSONObject(body.toString());
            } finally {
                // Disconnect runs whether parsing succeeds or throws.
                connection.disconnect();
            }
        } catch (Exception e) {
            Logger.e("request failed: " + request.url, e);
            return null;
        }
    }
}
