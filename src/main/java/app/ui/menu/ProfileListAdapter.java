/*
 * RecyclerView adapter that binds profiles to menu rows and treats position 0 as the current
 * profile. getItemViewType returns 0 there, onCreateViewHolder inflates the current-row layout for
 * that type, and onBindViewHolder shows the second text line only on that row. The profiles list
 * and locked flag are public fields set from outside, so a notify call must follow any change to
 * them. Each row gets the shared listener when it is created.
 */
package app.ui.menu;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.view.menu.ProfileRowViewHolder;

import app.support.AvatarLoader;
import app.util.StringHelper;

import java.util.List;

/**
 * Adapter for the {@link ProfileRowViewHolder}.
 */
public class ProfileListAdapter extends RecyclerView.Adapter<ProfileRowViewHolder> {

    public ProfileRowViewHolder.ProfileRowListener listener;
    /**
     * Null counts as empty in getItemCount; position 0 is expected to hold the current profile.
     */
    public List<Profile> profiles;
    /**
     * Copied to each row on bind. True hides the lock icon and lets a row click switch profile in
     * ProfileRowClickListener.
     */
    public boolean locked;

    public ProfileListAdapter(ProfileRowViewHolder.ProfileRowListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount () {
        return this.profiles == null ? 0 : this.profiles.size ();
    }

    @Override
    public void onBindViewHolder(ProfileRowViewHolder viewHolder, int position) {
        Profile profile = this.profiles.get (position);
        boolean locked = this.locked;
        viewHolder.profile = profile;
        viewHolder.locked = locked;
        AvatarLoader.loadAvatar (profile, viewHolder.imageView);
        if (viewHolder.lockView != null) {
            //lockView is sometime null
            viewHolder.lockView.setVisibility (locked ? View.GONE : View.VISIBLE);
        }
        // Falls back to the name_not_set string for a null or empty name, since TextUtils.isEmpty
        // covers both.
        String name = TextUtils.isEmpty (profile.getName()) ? viewHolder.textView1.getContext ().getString (R.string.name_not_set) : profile.getName ();
        viewHolder.textView1.setText (name);
        if (position == 0) {
            //current
            viewHolder.textView2.setVisibility (View.VISIBLE);
        } else {
            viewHolder.textView2.setVisibility (View.GONE);
        }

    }

    @Override
    public ProfileRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId;

        // Type 0 comes from getItemViewType only at position 0, so the current-row layout is used
        // for that row alone.
        if (viewType == 0) {
            layoutId = R.layout.profile_row_current;
        } else {
            layoutId = R.layout.profile_row;
        }

        View view = StringHelper.inflateView(parent, layoutId, parent, false);

        return new ProfileRowViewHolder(view, this.listener);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {

            // type 0 to spot the current row
            return 0;

        } else {
            return 1;
        }
    }
}
