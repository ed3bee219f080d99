/*
 * Dialog result callback that opens the premium screen, passing false, only when the Boolean
 * result is true; a false result does nothing.
 */
package app.activity;

import com.valvino.bodydiary.view.MainActivity;

import app.core.Callback;

public final class ConfirmActionCallback implements Callback {
    public final MainActivity activity;

    public ConfirmActionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Object result) {
        Boolean confirmed = (Boolean) result;
        if (confirmed) {
            activity.openGoPremiumActivity(false);
        }
    }
}
