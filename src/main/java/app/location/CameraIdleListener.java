/*
 * When the map camera stops moving, copies the camera's target point into the picking activity's
 * map center and logs its latitude and longitude; that stored center is what the confirm button
 * later returns.
 */
package app.location;

import com.dalvevel.commonutils.media.PickLocationActivity;
import com.google.android.gms.maps.GoogleMap;

import app.log.AppLogger;
import app.util.StringHelper;

public final class CameraIdleListener implements GoogleMap.OnCameraIdleListener {
    public final PickLocationActivity activity;

    public final GoogleMap googleMap;

    public CameraIdleListener(PickLocationActivity pickLocationActivity, GoogleMap googleMap) {
        this.activity = pickLocationActivity;
        this.googleMap = googleMap;
    }

    @Override
    public final void onCameraIdle() {
        PickLocationActivity pickLocationActivity = this.activity;
        GoogleMap googleMap = this.googleMap;
        // Set on every idle event, so the stored center follows the last settled camera position,
        // not the device's GPS fix.
        pickLocationActivity.mapCenter = googleMap.getCameraPosition().target;
        String tag = PickLocationActivity.TAG;
        AppLogger.logInfo(tag, StringHelper.newBuilderStr("centerLat: ").append(pickLocationActivity.mapCenter.latitude).toString());
        AppLogger.logInfo(tag, "centerLong: " + pickLocationActivity.mapCenter.longitude);
    }
}
