/*
 * Handles the focus-on-me button: with a known current location it moves the map camera there,
 * otherwise it switches the button to the not-fixed icon and shows the GPS warning. Clicks are
 * ignored once the activity is finishing.
 */
package app.location;

import android.location.Location;
import android.view.View;

import com.dalvevel.commonutils.media.PickLocationActivity;
import com.valvino.bodydiary.R;

public final class GpsButtonListener implements View.OnClickListener {
    public final PickLocationActivity activity;

    public GpsButtonListener(PickLocationActivity pickLocationActivity) {
        this.activity = pickLocationActivity;
    }

    @Override
    public final void onClick(View view) {
        if (!this.activity.isFinishing()) {
            Location currentLocation = this.activity.currentLocation;
            if (currentLocation == null) {
                PickLocationActivity pickLocationActivity = this.activity;
                pickLocationActivity.focusOnMeButton.setImageResource(R.drawable.ic_gps_not_fixed_grey_24dp);
                // A warning already flagged as shown is hidden first, then shown again.
                if (pickLocationActivity.gpsWarningShown) {
                    pickLocationActivity.hideGpsWarning();
                }
                pickLocationActivity.showGpsWarning();
                return;
            }
            this.activity.moveCameraTo(currentLocation);
        }
    }
}
