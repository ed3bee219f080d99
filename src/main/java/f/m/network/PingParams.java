/*
 * Immutable bundle of the ping URL, the response fetcher and the HTTP client, which a PingTask
 * reads when it pings.
 */
package f.m.network;

public class PingParams {

    public final PingUrl url;
    public final PingManager.ResponseFetcher responseFetcher;
    public final HttpClient client;

    public PingParams(final PingUrl url, final PingManager.ResponseFetcher responseFetcher, final HttpClient client) {
        this.url = url;
        this.responseFetcher = responseFetcher;
        this.client = client;
    }
}
