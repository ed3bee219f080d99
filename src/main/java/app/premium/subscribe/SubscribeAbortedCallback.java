/*
 * Reacts to a Boolean result. On true it opens AbortedSubscriptionActivity and finishes the
 * subscribe screen, so that screen is replaced instead of stacked. On false it does nothing.
 */
package app.premium.subscribe;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.valvino.bodydiary.view.premium.SubscribeActivity;
import com.valvino.bodydiary.view.premium.aborted.AbortedSubscriptionActivity;

import app.core.Callback;

public final class SubscribeAbortedCallback implements Callback {
    @NonNull

    public final SubscribeActivity activity;

    @Override
    public final void onComplete(Object result) {
        // The result must be a Boolean. A null throws NullPointerException when unboxed, and any
        // other type throws ClassCastException.
        Boolean show = (Boolean) result;

        if (show) {
            activity.startActivity(new Intent(activity,
                    AbortedSubscriptionActivity.class));
            activity.finish();
        }
    }

    public SubscribeAbortedCallback(@NonNull SubscribeActivity activity) {
        this.activity = activity;
    }
}
