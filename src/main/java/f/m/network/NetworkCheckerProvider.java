/*
 * Wraps a single NetworkChecker so it can be passed around and read through a final field.
 */
package f.m.network;

public class NetworkCheckerProvider {

    public final NetworkChecker networkChecker;

    public NetworkCheckerProvider(NetworkChecker networkChecker) {
        this.networkChecker = networkChecker;
    }
}
