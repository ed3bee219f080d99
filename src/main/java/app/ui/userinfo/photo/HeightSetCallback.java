/*
 * Saves the profile with a height captured at construction, but only once the callback's value
 * arrives as a true confirmation.
 */
package app.ui.userinfo.photo;

import com.valvino.bodydiary.view.menu.manageprofile.userinfo.UserInfoActivity;

import app.core.Callback;

public final class HeightSetCallback implements Callback {
    public final UserInfoActivity activity;
    public final double height;

    public HeightSetCallback(UserInfoActivity activity, double height) {
        this.activity = activity;
        this.height = height;
    }

    @Override
    public final void onComplete(Object value) {
        // A false value leaves the profile unsaved and the held height is simply dropped.
        Boolean confirmed = (Boolean) value;
        if (confirmed) {
            activity.saveProfile(height);
        }
    }
}
