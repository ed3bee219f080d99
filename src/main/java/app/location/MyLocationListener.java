/*
 * Copies each device location reported by the map into the picking activity, where the GPS button
 * reads it to decide whether it can move the camera.
 */
package app.location;

import android.location.Location;

import com.dalvevel.commonutils.media.PickLocationActivity;
import com.google.android.gms.maps.GoogleMap;
import com.valvino.bodydiary.R;

public final class MyLocationListener implements GoogleMap.OnMyLocationChangeListener {
    public final PickLocationActivity activity;

    public MyLocationListener(PickLocationActivity pickLocationActivity) {
        this.activity = pickLocationActivity;
    }

    @Override
    public final void onMyLocationChange(Location location) {
        PickLocationActivity pickLocationActivity = this.activity;
        // Only a non-null fix arriving while none is stored switches the icon to fixed and calls
        // updateLocation; other fixes just replace the stored value, and null clears it.
        if (pickLocationActivity.currentLocation == null && location != null) {
            pickLocationActivity.focusOnMeButton.setImageResource(R.drawable.ic_gps_fixed_grey_24dp);
            pickLocationActivity.updateLocation();
        }
        pickLocationActivity.currentLocation = location;
    }
}
