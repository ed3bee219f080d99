/*
 * Starts a Firebase Remote Config fetch after logging when the last fetch happened and how it
 * ended. Handling of the fetched values is left to FetchConfigListener, which receives the same
 * instance. The class extends RemoteConfigValues to share its read-and-save helpers.
 */
package app.settings2;

import app.util.StringHelper;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.log.AppLogger;
import app.core.FormatUtils;

public class RemoteConfigFetcher extends RemoteConfigValues {

    public final static String TAG2 = "q";


    /**
     * Any exception during setup is logged, never thrown; the outcome arrives later in
     * FetchConfigListener.
     */
    public static void fetchRemoteConfig() {

        try {

            final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

            //Log the info
            logRemoteConfigInfo2(remoteConfig);

            // The argument is the cache expiration in seconds, so values fetched within the last
            // hour are served from cache instead of being fetched from the backend again.
            remoteConfig.fetch(3600L)
                    .addOnCompleteListener(new FetchConfigListener(remoteConfig));
        } catch (Exception e) {
            AppLogger.logThrowable(TAG2, e);
        }
    }

    /**
     * A fetch time of 0 means no fetch has happened yet and is logged as an empty string. A status
     * outside the four listed cases also logs an empty string.
     */
    public static void logRemoteConfigInfo2(final FirebaseRemoteConfig remoteConfig) {
        long lastFetchTime = remoteConfig.getInfo().getFetchTimeMillis();
        String lastFetchTimeStr = lastFetchTime > 0 ? FormatUtils.formatDateTime(lastFetchTime) : "";
        AppLogger.logDebug(TAG2, "logRemoteConfigInfo() lastFetchTime : " + lastFetchTimeStr);

        String lastFetchStatus = "";

        switch (remoteConfig.getInfo().getLastFetchStatus()) {
            case com.google.firebase.remoteconfig.FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS:
                lastFetchStatus = "LAST_FETCH_STATUS_SUCCESS";
                break;
            case com.google.firebase.remoteconfig.FirebaseRemoteConfig.LAST_FETCH_STATUS_FAILURE:
                lastFetchStatus = "LAST_FETCH_STATUS_FAILURE";
                break;
            case com.google.firebase.remoteconfig.FirebaseRemoteConfig.LAST_FETCH_STATUS_THROTTLED:
                lastFetchStatus = "LAST_FETCH_STATUS_THROTTLED";
                break;
            case com.google.firebase.remoteconfig.FirebaseRemoteConfig.LAST_FETCH_STATUS_NO_FETCH_YET:
                lastFetchStatus = "LAST_FETCH_STATUS_NO_FETCH_YET";
                break;
        }

        StringHelper.logConcatTwo("logRemoteConfigInfo() lastFetchStatus: ", lastFetchStatus, TAG2);
    }
}
