package app.premium.subscribe;

import android.view.View;

import androidx.annotation.NonNull;

import com.valvino.bodydiary.view.premium.SubscribeActivity;

/**
 * Forwards every click to onSubscribe12MClicked on the held activity; the view is ignored.
 */
public final class SubscribeYearlyClickListener implements View.OnClickListener {

    @NonNull
    public final SubscribeActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onSubscribe12MClicked();
    }

    public SubscribeYearlyClickListener(@NonNull SubscribeActivity activity) {
        this.activity = activity;
    }
}
