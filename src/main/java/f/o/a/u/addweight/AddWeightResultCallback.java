/*
 * Confirmation handler for the add-weight screen: a true result finishes the activity with a
 * measurement built from the current input and a true flag, and false does nothing.
 */
package f.o.a.u.addweight;

import com.valvino.bodydiary.view.add.AddWeightActivity;

import app.core.Callback;

public final class AddWeightResultCallback implements Callback {
    public final AddWeightActivity activity;

    public AddWeightResultCallback(AddWeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Object result) {
        final AddWeightActivity activity = this.activity;

        boolean accepted = (Boolean) result;

        if (accepted) {
            activity.finishWithResult(activity.createMeasurementFromInput(), true);
        }
    }
}
