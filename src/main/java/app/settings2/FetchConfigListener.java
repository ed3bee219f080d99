/*
 * Callback for a Remote Config fetch: it logs the result and config info. Only after a successful
 * fetch does it activate the values, handing the activation result to ActivateConfigListener, so a
 * failed fetch applies nothing.
 */
package app.settings2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.log.AppLogger;

public final class FetchConfigListener implements OnCompleteListener {

    public final FirebaseRemoteConfig remoteConfig;

    public FetchConfigListener(FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onComplete(Task task) {
        AppLogger.logDebug(RemoteConfigFetcher.TAG2, "fetchRemoteConfig " + (task.isSuccessful() ? "SUCCEEDED" : "FAILED"));
        RemoteConfigFetcher.logRemoteConfigInfo2(remoteConfig);
        if (task.isSuccessful()) {
            remoteConfig.activate()
                    .addOnCompleteListener(ActivateConfigListener.INSTANCE);
        }
    }

}
