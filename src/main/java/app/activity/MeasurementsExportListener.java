/*
 * Callback that holds a list of measurements and asks the activity to confirm importing that list,
 * once a true result arrives.
 */
package app.activity;

import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.view.MainActivity;

import java.util.List;

import app.core.Callback;

public final class MeasurementsExportListener implements Callback {
    public final MainActivity activity;
    public final List items;

    @Override
    public final void onComplete(Object obj) {
        MainActivity activity = this.activity;
        List<Measurement> list = this.items;
        Boolean bool = (Boolean) obj;
        // A false result or an empty list does nothing. The result is unboxed, so a null result
        // throws.
        if (bool.booleanValue() && list.size() > 0) {
            activity.showImportConfirmDialog(null, list);
        }
    }

    public MeasurementsExportListener(MainActivity mainActivity, List list) {
        this.activity = mainActivity;
        this.items = list;
    }
}
