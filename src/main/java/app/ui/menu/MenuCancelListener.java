/*
 * Dialog cancel listener that asks the menu's main activity to dismiss any dialog it shows. The
 * menu's weak activity reference must still hold the activity when the cancel arrives.
 */
package app.ui.menu;

import android.content.DialogInterface;

import com.valvino.bodydiary.view.menu.MenuViewHolder;

public final class MenuCancelListener implements DialogInterface.OnCancelListener {
    public final MenuViewHolder menu;

    public MenuCancelListener(MenuViewHolder menu) {
        this.menu = menu;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.menu.activityRef.get().dismissAnyDialog();
    }
}
