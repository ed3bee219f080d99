package app.premium.subscribe;

import android.view.View;

import androidx.annotation.NonNull;

import com.valvino.bodydiary.view.premium.SubscribeActivity;

/**
 * Forwards every click to onSubscribe3MClicked on the held activity; the view is ignored.
 */
public final class SubscribeCloseClickListener implements View.OnClickListener {
    @NonNull

    public final SubscribeActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onSubscribe3MClicked();
    }

    public SubscribeCloseClickListener(@NonNull SubscribeActivity activity) {
        this.activity = activity;
    }
}
