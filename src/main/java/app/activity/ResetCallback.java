package app.activity;

import com.valvino.bodydiary.view.MainActivity;

import app.core.Callback;

public final class ResetCallback implements Callback {
    public final MainActivity activity;

    public ResetCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Calls reset(null) only on confirmation. A null result throws when unboxed.
     */
    @Override
    public final void onComplete(Object result) {
        Boolean confirmed = (Boolean) result;
        if (confirmed) {
            activity.sendFeedbackViaEmail2(null);
        }
    }
}
