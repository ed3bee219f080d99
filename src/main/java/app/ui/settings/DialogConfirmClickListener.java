/*
 * Starts sign-in on the settings screen when a dialog button is pressed, passing on a flag fixed
 * when the listener was built; which button was pressed is ignored.
 */
package app.ui.settings;

import android.content.DialogInterface;

import com.valvino.bodydiary.view.menu.settings.SettingsActivity;

public final class DialogConfirmClickListener implements DialogInterface.OnClickListener {

    public final SettingsActivity activity;

    /**
     * Set once at construction and passed unchanged to startSignIn on every click.
     */
    public final boolean signInFlag;

    public DialogConfirmClickListener(SettingsActivity settingsActivity, boolean signInFlag) {
        this.activity = settingsActivity;
        this.signInFlag = signInFlag;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.startSignIn(this.signInFlag);
    }
}
