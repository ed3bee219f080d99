/*
 * Forwards every Profile value the observed data emits, null included, to the fragment's
 * onProfileLoaded2, which does all the handling.
 */
package diary.tab.listeners;

import androidx.lifecycle.Observer;

import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.view.tabs.diary.DiaryTabFragment;

public final class ProfileObserver implements Observer<Profile> {
    public final DiaryTabFragment fragment;

    public ProfileObserver(DiaryTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Profile profile) {
        fragment.onProfileLoaded2(profile);
    }
}
