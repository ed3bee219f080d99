package app.activity;

import com.valvino.bodydiary.view.MainActivity;

import app.core.Callback;

/**
 * Handles the answer of the contact-us prompt; a result that is not a Boolean fails the cast.
 */
public final class ContactUsCallback implements Callback {
    public final MainActivity activity;

    public ContactUsCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the feedback e-mail only on confirmation. A null result throws when unboxed.
     */
    @Override
    public final void onComplete(Object result) {
        Boolean confirmed = (Boolean) result;
        if (confirmed) {
            activity.sendFeedbackViaEmail2(null);
        }
    }
}
