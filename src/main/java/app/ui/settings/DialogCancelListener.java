/*
 * When the dialog is cancelled, e.g. by the back key or a tap outside it, the settings screen
 * handles it as a sign-out with the flags true and false.
 */
package app.ui.settings;

import android.content.DialogInterface;

import com.valvino.bodydiary.view.menu.settings.SettingsActivity;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final SettingsActivity activity;

    public DialogCancelListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.onSignedOut(true, false);
    }
}
