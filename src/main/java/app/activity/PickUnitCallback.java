/*
 * Turns a Boolean unit choice into a unit code: true calls onUnitPicked(0), logged as kg, and
 * false calls onUnitPicked(1), logged as lbs.
 */
package app.activity;

import com.valvino.bodydiary.view.MainActivity;

import app.core.Callback;
import app.log.AppLogger;

public final class PickUnitCallback implements Callback {
    public final MainActivity activity;

    public PickUnitCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Object result) {
        // A null result throws when unboxed.
        Boolean isKg = (Boolean) result;
        if (isKg) {
            AppLogger.logDebug(MainActivity.TAG, "clicked kg showPickUnitDialog");
            activity.onUnitPicked(0);
        } else {
            AppLogger.logDebug(MainActivity.TAG, "clicked lbs showPickUnitDialog");
            activity.onUnitPicked(1);
        }
    }
}
