/*
 * Runnable that asks the activity to scroll its templates adapter to the selected template index.
 * The index is read when the runnable runs, not when it is built.
 */
package app.ui.weighttracker.listeners;

import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

public final class ReloadCardRunnable implements Runnable {

    public final WeightTrackerActivity activity;

    public ReloadCardRunnable(WeightTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.tryToScrollTemplatesAdapterToSelectedPosition2(activity.selectedTemplateIndex);
    }
}
