package app.premium.subscribe;

import android.view.View;

import androidx.annotation.NonNull;

import com.valvino.bodydiary.view.premium.SubscribeActivity;

/**
 * Forwards every click to onSubscribeLifetimeClicked on the held activity; the view is ignored.
 */
public final class SubscribeMonthlyClickListener implements View.OnClickListener {
    @NonNull
    public final  SubscribeActivity activity;
    @Override
    public final void onClick(View view) {
        activity.onSubscribeLifetimeClicked();
    }

    public SubscribeMonthlyClickListener(@NonNull SubscribeActivity activity) {
        this.activity = activity;
    }
}
