/*
 * Fills a RecyclerView grid with one tile per Constants.Avatar value, in enum order. Each tile's
 * holder remembers which avatar it shows and passes the shared picker listener on to its click
 * handler.
 */
package app.ui.userinfo.photo;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.R;

import app.util.StringHelper;
import com.squareup.picasso.Picasso;

public class AvatarAdapter extends RecyclerView.Adapter<AvatarViewHolder> {

    public interface AvatarPickerListener {
    }

    public final AvatarPickerListener pickerListener;

    public AvatarAdapter(AvatarPickerListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    @Override
    public int getItemCount() {
        // The list size is the number of avatar enum constants, so each declared avatar gets
        // exactly one tile.
        return Constants.Avatar.values().length;
    }

    @Override
    public void onBindViewHolder(AvatarViewHolder holder, int position) {
        // Position maps straight to the enum ordinal, so position 2 shows the third declared
        // avatar.
        Constants.Avatar avatar = Constants.Avatar.values()[position];
        Picasso.get().load(avatar.getResId()).into(holder.imageView, null);
        // Stored on the holder so that a later click reports the avatar bound now, even after the
        // view is recycled for another position.
        holder.avatar = avatar;
    }

    @Override
    public AvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = (ImageView) StringHelper.inflateView(parent, R.layout.user_data_avatar_picker_view,
                parent,
                false);
        return new AvatarViewHolder(imageView, pickerListener);
    }
}
