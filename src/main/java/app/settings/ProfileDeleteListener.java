/*
 * Callback for one profile deletion that logs the profile id with the Boolean result; the result
 * must be a Boolean or null, and a null result is logged as "null".
 */
package app.settings;

import com.valvino.bodydiary.App;

import app.log.AppLogger;
import app.core.Callback;

public final class ProfileDeleteListener implements Callback {

    public final int profileId;

    public ProfileDeleteListener(int profileId) {
        this.profileId = profileId;
    }

    @Override
    public void onComplete(Object success) {
        Boolean result = (Boolean) success;
        AppLogger.logDebug(App.TAG, "checkProfilesMarkedToDelete() delete profileId: " + profileId + " success: " + result);
    }
}
