/*
 * Treats a press of the dialog button it is attached to as a sign-out. It makes the same
 * onSignedOut(true, false) call as the cancel listener, whatever button index arrives.
 */
package app.ui.settings;

import android.content.DialogInterface;

import com.valvino.bodydiary.view.menu.settings.SettingsActivity;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;

    public DialogDismissClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.onSignedOut(true, false);
    }
}
