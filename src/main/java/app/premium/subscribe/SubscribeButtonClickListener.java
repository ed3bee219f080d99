package app.premium.subscribe;

import android.view.View;

import androidx.annotation.NonNull;

import com.valvino.bodydiary.view.premium.SubscribeActivity;

/**
 * Forwards every click to onSubscribe1MClicked on the held activity; the clicked view is ignored.
 */
public final class SubscribeButtonClickListener implements View.OnClickListener {

    @NonNull
    public final  SubscribeActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onSubscribe1MClicked();
    }

    public SubscribeButtonClickListener(@NonNull SubscribeActivity activity) {
        this.activity = activity;
    }
}
