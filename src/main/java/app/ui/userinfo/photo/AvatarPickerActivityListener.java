/*
 * Carries a UserInfoActivity reference through the empty AvatarPickerListener type, so avatar
 * click handlers can reach the activity.
 */
package app.ui.userinfo.photo;

import com.valvino.bodydiary.view.menu.manageprofile.userinfo.UserInfoActivity;

public final class AvatarPickerActivityListener implements AvatarAdapter.AvatarPickerListener {
    public final UserInfoActivity activity;

    public AvatarPickerActivityListener(UserInfoActivity activity) {
        this.activity = activity;
    }
}
