/*
 * Completes the activity's save flow once the first measurement of a new profile has been stored,
 * ignoring the value it receives.
 */
package app.ui.userinfo.photo;

import com.valvino.bodydiary.view.menu.manageprofile.userinfo.UserInfoActivity;

import app.core.Callback;

public final class NewMeasurementSavedCallback implements Callback {
    public final UserInfoActivity activity;
    public final int initialUnit;
    /**
     * The initial weight value and unit are kept as given by ProfileCreatedCallback.
     */
    public final int initialValue;

    public NewMeasurementSavedCallback(UserInfoActivity activity, int initialValue, int initialUnit) {
        this.activity = activity;
        this.initialValue = initialValue;
        this.initialUnit = initialUnit;
    }

    @Override
    public final void onComplete(Object value) {
        activity.completeSaving2();
    }
}
