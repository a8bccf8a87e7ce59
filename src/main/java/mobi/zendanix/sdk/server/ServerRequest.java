package mobi.zendanix.sdk.server;

/**
 * A question to a server: the URL to GET.
 */
public class ServerRequest {

    public final String url;

    public ServerRequest(String url) {
        this.url = url;
    }
}
