package app.ui.menu;

import android.view.View;

import com.valvino.bodydiary.view.menu.MenuViewHolder;

public final class MenuTabClickListener implements View.OnClickListener {
    public final MenuViewHolder menu;

    public MenuTabClickListener(MenuViewHolder menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View view) {
        // Opens the premium screen and assumes the activity reference is still set.
        this.menu.activityRef.get().openGoPremiumActivity(false);
    }
}
