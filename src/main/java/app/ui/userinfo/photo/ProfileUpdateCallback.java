/*
 * Reacts to a profile update result, where -1 means failure: it then shows an error and clears the
 * saving flag, otherwise it confirms and closes the activity.
 */
package app.ui.userinfo.photo;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.menu.manageprofile.userinfo.UserInfoActivity;

import app.core.Callback;

public final class ProfileUpdateCallback implements Callback {
    public final UserInfoActivity activity;

    public ProfileUpdateCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Object value) {
        Integer result = (Integer) value;
        if (result.intValue() == -1) {
            activity.showToastWithResId(R.string.error_cannot_update_profile);
            // Clearing the flag allows another save attempt; on success the activity finishes
            // instead and the flag is left as it is.
            activity.savingInProgress.set(false);
        } else {
            activity.showToastWithResId(R.string.profile_updated);
            activity.finish();
        }
    }
}
