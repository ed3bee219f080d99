package app.beforeandafter.listeners;

import androidx.lifecycle.Observer;

import com.valvino.bodydiary.datasource.model.Measurement;
import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity;

import java.util.List;

/**
 * Keeps the activity's measurements (newest first) and picks the start and end ones again on every
 * change.
 */
public final class DataListObserver implements Observer<List<Measurement>> {
    /**
     * The activity must outlive this observer.
     */
    public final BeforeAndAfterActivity activity;

    public DataListObserver(final BeforeAndAfterActivity activity) {this.activity = activity;}

    @Override
    public final void onChanged(final List<Measurement> measurements) {
        activity.measurements = measurements;
        // Must follow the assignment, because the start and end are picked from the list just
        // stored.
        activity.findFirstAndLast();
    }
}
