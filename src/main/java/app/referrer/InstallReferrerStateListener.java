/*
 * Callbacks reporting when referrer service setup finishes, with an int result, or the service
 * disconnects.
 */
package app.referrer;

public interface InstallReferrerStateListener {
    void onInstallReferrerServiceDisconnected();

    void onInstallReferrerSetupFinished(int i);
}
