/*
 * Ignores its result and closes the subscribe screen, returning RESULT_OK with the boolean extra
 * EXTRA_SUBSCRIBED set to true to the caller.
 */
package app.premium.subscribe;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.valvino.bodydiary.view.premium.SubscribeActivity;

import app.core.Callback;

public final class SubscribeSuccessCallback implements Callback {
    @NonNull

    public final SubscribeActivity activity;

    @Override
    public final void onComplete(Object result) {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_SUBSCRIBED", true);
        // The result must be set before finish() for the caller to receive it.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public SubscribeSuccessCallback(@NonNull SubscribeActivity activity) {
        this.activity = activity;
    }
}
