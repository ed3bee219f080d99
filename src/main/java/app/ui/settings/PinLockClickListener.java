/*
 * Opens the newsletter subscription screen with the source tag "BD_pin_lock" when the view it is
 * attached to is clicked; the view itself is not used.
 */
package app.ui.settings;

import android.view.View;

import com.valvino.bodydiary.view.menu.settings.SettingsActivity;

public final class PinLockClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public PinLockClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.openNewsletterSubscription("BD_pin_lock");
    }
}
