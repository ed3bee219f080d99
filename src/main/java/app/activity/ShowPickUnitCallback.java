/*
 * Callback that ignores its result and always passes unit code 2, logged as st, to the activity's
 * onUnitPicked.
 */
package app.activity;

import com.valvino.bodydiary.view.MainActivity;

import app.core.Callback;
import app.log.AppLogger;

public final class ShowPickUnitCallback implements Callback {
    public final MainActivity activity;

    public ShowPickUnitCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Object result) {
        AppLogger.logDebug(MainActivity.TAG, "clicked st showPickUnitDialog");
        activity.onUnitPicked(2);
    }
}
