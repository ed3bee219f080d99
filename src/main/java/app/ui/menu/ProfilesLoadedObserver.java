/*
 * LiveData observer that rebuilds the menu's profile list each time the loaded profiles change. It
 * stores the raw count and refreshes the limits, then puts the current profile first and drops
 * profiles marked for deletion. It hands the result to the adapter and copies the first profile's
 * gender to the menu.
 */
package app.ui.menu;

import androidx.lifecycle.Observer;

import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.view.menu.MenuViewHolder;

import app.log.AppLogger;

import java.util.ArrayList;
import java.util.List;

public final class ProfilesLoadedObserver implements Observer {
    public final MenuViewHolder menu;

    public ProfilesLoadedObserver(MenuViewHolder menu) {
        this.menu = menu;
    }

    @Override
    public final void onChanged(Object object) {
        List list = (List) object;
        AppLogger.logDebug("MenuViewHolder", "onProfilesLoaded() size: " + list.size());
        // The count includes profiles marked for deletion, because it is taken before filtering.
        this.menu.profilesCount = list.size();
        this.menu.refreshProfileLimits();
        ArrayList<Profile> profiles = new ArrayList<>(list.size());
        int currentProfileId = AppSettings.getCurrentProfileId();
        // the current profile goes first, followed by the other profiles not marked for deletion
        for (Profile profile : (List<Profile>) list) {
            // The break keeps at most one entry, even if several profiles share the current id.
            if (!profile.isToDelete() && profile.getId() == currentProfileId) {
                profiles.add(profile);
                break;
            }
        }
        // Example: ids 3, 5 and 7 with current id 5 and profile 7 marked for deletion give the
        // order 5, 3.
        for (Profile profile : (List<Profile>) list) {
            if (profile.isToDelete() || profile.getId() == currentProfileId) {
                continue;
            }
            profiles.add(profile);
        }
        ProfileListAdapter adapter = this.menu.adapter;
        adapter.profiles = profiles;
        adapter.notifyDataSetChanged();
        // With no remaining profiles, the menu's gender keeps its previous value. If the current
        // id is not found, the first other profile supplies the gender and also shows as the
        // current row.
        if (!profiles.isEmpty()) {
            this.menu.gender = profiles.get(0).getGender();
        }
    }
}
