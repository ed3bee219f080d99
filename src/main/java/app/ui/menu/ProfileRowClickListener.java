/*
 * Row click listener for the profile menu. When the row's locked flag is true, it makes the
 * clicked profile current in AppSettings, closes the menu and asks the main activity to check for
 * a profile change. Otherwise it opens the go-premium screen, but only if the activity is still
 * alive.
 */
package app.ui.menu;

import android.view.View;

import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.view.MainActivity;
import com.valvino.bodydiary.view.menu.MenuViewHolder;
import com.valvino.bodydiary.view.menu.ProfileRowViewHolder;

import app.log.AppLogger;

import java.lang.ref.WeakReference;

public final class ProfileRowClickListener implements View.OnClickListener {
    public final ProfileRowViewHolder row;
    public final ProfileRowViewHolder.ProfileRowListener holder;

    public ProfileRowClickListener(ProfileRowViewHolder row, ProfileRowViewHolder.ProfileRowListener holder) {
        this.row = row;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (this.row.locked) {
            Profile profile = this.row.profile;
            // The row listener is expected to be the MenuViewHolder; any other ProfileRowListener
            // would throw ClassCastException here.
            MenuViewHolder menu = (MenuViewHolder) this.holder;
            AppLogger.logDebug("MenuViewHolder", "onProfileSelected() " + profile);
            AppSettings.setCurrentProfileId(profile.getId());
            menu.close();
            menu.activityRef.get().checkProfileChanged();
        } else {
            MenuViewHolder menu = (MenuViewHolder) this.holder;
            WeakReference<MainActivity> activityRef = menu.activityRef;
            // The weak reference may be null or cleared and the activity may be finishing, so the
            // premium screen opens only when all three checks pass.
            if (activityRef != null && activityRef.get() != null && !menu.activityRef.get().isFinishing()) {
                menu.activityRef.get().openGoPremiumActivity(false);
            }
        }
    }
}
