package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's update server, which can't be had. It knows the newest version code and
 * download url of one package, and answers /update?package=&version= with {"version":N,"url":"..."}
 * when it holds a newer version of that package than the one asked about, else with {}.
 * Run: java stubs/server/UpdateServer.java <port> <package> <newest version code> <url>
 */
public class UpdateServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1], Integer.parseInt(args[2]), args[3]);
    }

    public static HttpServer start(int port, final String packageName, final int newestVersion, final String url)
            throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/update", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> query = new HashMap<String, String>();
                String raw = exchange.getRequestURI().getRawQuery();
                for (String pair : raw == null ? new String[0] : raw.split("&")) {
                    String[] keyValue = pair.split("=", 2);
                    query.put(keyValue[0], URLDecoder.decode(keyValue.length > 1 ? keyValue[1] : "", "UTF-8"));
                }
                boolean newer = packageName.equals(query.get("package"))
                        && newestVersion > Integer.parseInt(query.get("version"));
                byte[] body = (newer ? "{\"version\":" + newestVersion + ",\"url\":\"" + url + "\"}" : "{}")
                        .getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return server;
    }
}
