/*
 * Dialog button listener that tells the menu's main activity to dismiss any dialog. This is the
 * same action MenuCancelListener takes when the dialog is cancelled.
 */
package app.ui.menu;

import android.content.DialogInterface;

import com.valvino.bodydiary.view.menu.MenuViewHolder;

public final class MenuDismissClickListener implements DialogInterface.OnClickListener {
    public final MenuViewHolder menu;

    public MenuDismissClickListener(MenuViewHolder menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        this.menu.activityRef.get().dismissAnyDialog();
    }
}
