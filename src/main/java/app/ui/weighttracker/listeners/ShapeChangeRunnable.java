/*
 * Applies a chosen shape to the weight tracker as one queued task. Progress mode is switched on
 * before onShapeSelected2 and off right after it returns.
 */
package app.ui.weighttracker.listeners;

import com.valvino.bodydiary.view.tabs.tools.weighttracker.WeightTrackerActivity;

import app.log.AppLogger;

public final class ShapeChangeRunnable implements Runnable {

    public final WeightTrackerActivity activity;
    public final WeightTrackerActivity.ShapeType shape;

    public ShapeChangeRunnable(WeightTrackerActivity activity, WeightTrackerActivity.ShapeType shape) {
        this.activity = activity;
        this.shape = shape;
    }

    @Override
    public final void run() {
        activity.submitQueue.setProgressMode(true);
        final String tag = WeightTrackerActivity.TAG;
        AppLogger.logDebug(tag, "TRIGGER shapeOptionController: " + shape);
        activity.onShapeSelected2(shape);
        // Progress ends directly here, while the time-interval and start tasks end it in a
        // completion callback.
        activity.submitQueue.setProgressMode(false);
    }
}
