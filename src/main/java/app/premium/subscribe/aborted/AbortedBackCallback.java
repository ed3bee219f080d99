/*
 * Ignores its result and calls onBackClicked on the held activity. It serves as the close action
 * of the thank-you dialog in AbortedFeedbackCallback.
 */
package app.premium.subscribe.aborted;

import androidx.annotation.NonNull;

import com.valvino.bodydiary.view.premium.aborted.AbortedSubscriptionActivity;

import app.core.Callback;

public final class AbortedBackCallback implements Callback {

    public final  AbortedSubscriptionActivity activity;

    @Override
    public final void onComplete(Object result) {
        activity.onBackClicked();
    }

    public AbortedBackCallback(@NonNull  AbortedSubscriptionActivity activity) {
        this.activity = activity;
    }
}
