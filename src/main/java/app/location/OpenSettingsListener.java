/*
 * Opens the system location-source settings screen from the GPS warning, clearing the activity's
 * warning-shown flag and hiding the warning after the settings activity is started.
 */
package app.location;

import android.content.Intent;
import android.view.View;

import com.dalvevel.commonutils.media.PickLocationActivity;

import app.core.AppStrings;

public final class OpenSettingsListener implements View.OnClickListener {
    public final PickLocationActivity activity;

    public OpenSettingsListener(PickLocationActivity pickLocationActivity) {
        this.activity = pickLocationActivity;
    }

    @Override
    public final void onClick(View view) {
        PickLocationActivity pickLocationActivity = this.activity;
        pickLocationActivity.gpsWarningShown = false;
        String tag = AppStrings.TAG;
        // This action string is the value of Settings.ACTION_LOCATION_SOURCE_SETTINGS.
        pickLocationActivity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
        pickLocationActivity.hideGpsWarning();
    }
}
