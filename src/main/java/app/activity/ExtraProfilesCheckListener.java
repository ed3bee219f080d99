/*
 * Runs after the online check for extra profiles and decides what the add-profile action does
 * next. It uses limits that it refreshes on the activity's menu holder. Nothing happens when the
 * menu holder is null or its activity is no longer alive. A user who is not premium is sent to the
 * subscribe screen. A premium user below the maximum either gets the new-profile screen, when
 * profiles are left, or an offer to unlock more. At or above the maximum, a dialog offers to
 * contact support.
 */
package app.activity;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.MainActivity;
import com.valvino.bodydiary.view.menu.MenuViewHolder;
import com.valvino.bodydiary.view.menu.manageprofile.userinfo.UserInfoActivity;

import app.core.Callback;
import app.log.AppLogger;

public final class ExtraProfilesCheckListener implements Callback {
    public final MainActivity activity;

    @Override
    public final void onComplete(Object obj) {
        MenuViewHolder menuViewHolder = activity.menuViewHolder;
        if (menuViewHolder != null) {
            AppLogger.logDebug("MenuViewHolder", "onExtraProfilesOnlineChecked()");
            if (menuViewHolder.isActivityAlive()) {
                // The refresh runs before premium, profilesCount, maxProfiles and profilesLeft are
                // read, so every branch below works on updated values.
                menuViewHolder.refreshProfileLimits();
                if (menuViewHolder.premium) {
                    int profilesCount = menuViewHolder.profilesCount;
                    int maxProfiles = menuViewHolder.maxProfiles;
                    // For example, with maxProfiles 3, a profilesCount of 2 allows another profile
                    // when profilesLeft is above 0, while a profilesCount of 3 leads to the limit
                    // dialog.
                    if (profilesCount < maxProfiles) {
                        if (menuViewHolder.profilesLeft > 0) {
                            menuViewHolder.activityRef.get().startActivity(UserInfoActivity.newProfileIntent(menuViewHolder.activityRef.get()));
                            return;
                        } else {
                            menuViewHolder.unlockMoreProfiles();
                            return;
                        }
                    } else {
                        MainActivity activity = menuViewHolder.activityRef.get();
                        activity.showCustomDialog(activity.createDialogWithCallback(0, 0, R.string.we_were_not_expecting_this, R.string.profile_limit_reached, R.string.contact_us, R.string.not_now, new ContactUsCallback(activity)));
                    }
                } else {
                    menuViewHolder.activityRef.get().openSubscribe();
                }
            }
        }
    }

    public ExtraProfilesCheckListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
