/*
 * Loads the given profile's avatar into MainActivity's profile image view. ProfileObserver posts
 * this runnable to that same view's message queue, so the load happens in a later pass rather than
 * inside the observer callback.
 */
package app.activity;

import app.support.AvatarLoader;

import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.view.MainActivity;

public final class ProfileImageRunnable implements Runnable {
    public final MainActivity activity;
    public final Profile profile;

    public ProfileImageRunnable(final MainActivity activity, final Profile profile) {
        this.activity = activity;
        this.profile = profile;
    }

    @Override
    public void run() {
        final MainActivity activity = this.activity;
        AvatarLoader.loadAvatar(this.profile, activity.profileIv);
    }
}
