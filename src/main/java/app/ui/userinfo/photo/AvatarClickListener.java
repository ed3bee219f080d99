/*
 * Handles a tap on an avatar tile by handing the holder's current avatar to the user-info
 * activity, which redraws its avatar card.
 */
package app.ui.userinfo.photo;

import android.view.View;

import com.valvino.bodydiary.Constants;

public final class AvatarClickListener implements View.OnClickListener {
    public final AvatarViewHolder viewHolder;
    public final AvatarAdapter.AvatarPickerListener pickerListener;

    public AvatarClickListener(AvatarViewHolder viewHolder, AvatarAdapter.AvatarPickerListener pickerListener) {
        this.viewHolder = viewHolder;
        this.pickerListener = pickerListener;
    }

    @Override
    public final void onClick(View v) {
        // Read at click time because the holder is rebound as the list scrolls; the listener must
        // be an AvatarPickerActivityListener, or the cast below throws.
        Constants.Avatar avatar = viewHolder.avatar;
        ((AvatarPickerActivityListener) pickerListener).activity.refreshAvatarCard(avatar);
    }
}
