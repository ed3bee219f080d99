/*
 * On a click of the GPS warning's cancel button, clears the activity's warning-shown flag and then
 * hides the warning; the picked location is left untouched.
 */
package app.location;

import android.view.View;

import com.dalvevel.commonutils.media.PickLocationActivity;

public final class CancelButtonListener implements View.OnClickListener {
    public final PickLocationActivity activity;

    public CancelButtonListener(PickLocationActivity pickLocationActivity) {
        this.activity = pickLocationActivity;
    }

    @Override
    public final void onClick(View view) {
        PickLocationActivity pickLocationActivity = this.activity;
        pickLocationActivity.gpsWarningShown = false;
        pickLocationActivity.hideGpsWarning();
    }
}
