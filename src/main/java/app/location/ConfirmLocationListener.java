/*
 * Finishes the location picker with the current map center as its result, putting latitude and
 * longitude into the result intent as doubles.
 */
package app.location;

import android.content.Intent;
import android.view.View;

import com.dalvevel.commonutils.media.PickLocationActivity;

public final class ConfirmLocationListener implements View.OnClickListener {
    public final PickLocationActivity activity;

    public ConfirmLocationListener(PickLocationActivity pickLocationActivity) {
        this.activity = pickLocationActivity;
    }

    @Override
    public final void onClick(View view) {
        PickLocationActivity pickLocationActivity = this.activity;
        String tag = PickLocationActivity.TAG;
        Intent intent = new Intent();
        // Before any camera-idle event there is no center, so both coordinates fall back to 0.0.
        intent.putExtra("EXTRA_RES_LAT", pickLocationActivity.mapCenter != null ? pickLocationActivity.mapCenter.latitude : 0.0d);
        intent.putExtra("EXTRA_RES_LON", pickLocationActivity.mapCenter != null ? pickLocationActivity.mapCenter.longitude : 0.0d);
        // -1 is the value of Activity.RESULT_OK.
        pickLocationActivity.setResult(-1, intent);
        pickLocationActivity.finish();
    }
}
