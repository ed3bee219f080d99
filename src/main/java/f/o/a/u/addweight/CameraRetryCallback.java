package f.o.a.u.addweight;

import com.valvino.bodydiary.view.add.AddWeightActivity;

import app.core.Callback;

/**
 * On acceptance, finishes without a measurement, flagging false to the caller.
 */
public final class CameraRetryCallback implements Callback {
    public final AddWeightActivity activity;

    public CameraRetryCallback(AddWeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Object result) {
        final AddWeightActivity activity = this.activity;

        boolean accepted = (Boolean) result;
        if (accepted) {
            activity.finishWithResult(null, false);
        }
    }
}
