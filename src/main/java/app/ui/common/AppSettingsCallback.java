/*
 * Completion callback that applies the activity's appSettingsEntity through AppSettings.fromModel
 * and then restarts the app, so the restart sees the applied settings.
 */
package app.ui.common;

import com.valvino.bodydiary.datasource.model.AppSettings;

import java.lang.ref.WeakReference;

import app.core.Callback;

public final class AppSettingsCallback implements Callback<Boolean> {

    public final BaseBillingActivity activity;

    public AppSettingsCallback(BaseBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Boolean data) {
        // Ignores the result; the settings are applied before restartApp, so they are in place
        // when the restart begins.
        AppSettings.fromModel(new WeakReference<>(activity), activity.appSettingsEntity);
        activity.restartApp();
    }
}
