package app.premium.subscribe;

import android.view.View;

import androidx.annotation.NonNull;

import com.valvino.bodydiary.view.premium.SubscribeActivity;

/**
 * Forwards every click to onSubscribe6MClicked on the held activity; the view is ignored.
 */
public final class SubscribeRestoreClickListener implements View.OnClickListener {
    @NonNull

    public final SubscribeActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onSubscribe6MClicked();
    }

    public SubscribeRestoreClickListener(@NonNull SubscribeActivity activity) {
        this.activity = activity;
    }
}
