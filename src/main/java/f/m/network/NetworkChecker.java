/*
 * Reports whether the device has a connected active network by querying the platform
 * ConnectivityManager. The factory builds a set of ping and connectivity collaborators and passes
 * them to the constructor. isConnected relies only on the stored connectivity manager and sends no
 * ping.
 */
package f.m.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {

    public final ConnectivityManager connectivityManager;

    @Deprecated
    public static NetworkChecker create(final Context context) {
        HttpClient.Builder networkBuilder = new HttpClient.Builder();
        // Looks the service up through the application context, so the lookup is not tied to a
        // shorter-lived caller context such as an activity.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        ConnectivityListener connectivityListener = new ConnectivityListener();
        PingUrl pingUrl = PingUrl.DEFAULT;
        PingManager.ResponseFetcher responseFetcher = new PingManager.ResponseFetcher();
        RetryingFetcher retryingFetcher = new RetryingFetcher(responseFetcher, networkBuilder);
        PingManager pingManager = new PingManager(pingUrl, retryingFetcher);
        PingParams pingParams = new PingParams(pingUrl, new PingManager.ResponseFetcher(), networkBuilder.build());
        return new NetworkChecker(connectivityManager, connectivityListener, pingManager, pingParams);
    }

    public NetworkChecker(ConnectivityManager connectivityManager, ConnectivityListener connectivityListener, PingManager pingManager, PingParams pingParameter) {
        this.connectivityManager = connectivityManager;
    }

    /**
     * Returns true if there is an active network that is connected, false otherwise
     *
     * @return true if the active network is connected, false otherwise
     */
    public boolean isConnected() {
        // getActiveNetworkInfo returns null when there is no default network, which gives false; a
        // network that exists but is still connecting also gives false.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
    }
}
