/*
 * Holds one avatar tile's ImageView and the avatar currently bound to it, and attaches a click
 * listener that reads that avatar when tapped.
 */
package app.ui.userinfo.photo;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvino.bodydiary.Constants;

public class AvatarViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    /**
     * Set by onBindViewHolder on each bind; it is null until the first bind.
     */
    public Constants.Avatar avatar;

    public AvatarViewHolder(ImageView imageView, AvatarAdapter.AvatarPickerListener pickerListener) {
        super(imageView);
        this.imageView = imageView;
        imageView.setOnClickListener(new AvatarClickListener(this, pickerListener));
    }
}
