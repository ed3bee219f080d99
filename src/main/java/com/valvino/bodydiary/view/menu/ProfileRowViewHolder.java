/*
 * Row of the menu's profile list. It binds the row's views with ButterKnife, sends taps on the
 * whole row to a ProfileRowClickListener, and opens the profile management screen with a
 * shared-element transition from its manage button. The listener it receives is cast to
 * MenuViewHolder, whose weak activity reference and alive check the manage handler uses.
 */
package com.valvino.bodydiary.view.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.view.menu.manageprofile.ManageProfileActivity;

import app.ui.menu.ProfileRowClickListener;
import app.log.AppLogger;

/**
 * ViewHolder for a profile row of the menu.
 */
public class ProfileRowViewHolder extends RecyclerView.ViewHolder {

    /**
     * Profile shown by this row; its id is sent to the management screen, so it must be set before
     * the manage button is tapped.
     */
    public Profile profile;

    @BindView(R.id.pmenu_row_iv)
    public ImageView imageView;
    @BindView(R.id.pmenu_row_tv1)
    public TextView textView1;
    @BindView(R.id.pmenu_row_tv2)
    public TextView textView2;
    @BindView(R.id.pmenu_row_lock_iv)
    public ImageView lockView;
    @BindView(R.id.pmenu_manage_profile_btn)
    public View manageProfileTv;

    public boolean locked;
    public final ProfileRowListener listener;

    public ProfileRowViewHolder(View itemView, final ProfileRowListener listener) {
        super(itemView);
        this.listener = listener;
        ButterKnife.bind(this, itemView);
        // Taps anywhere on the row go to ProfileRowClickListener, which receives this holder and
        // the listener.
        itemView.setOnClickListener(new ProfileRowClickListener(this, listener));
    }

    @OnClick(R.id.pmenu_manage_profile_btn)
    @Optional
    public void onManageProfileClicked() {
        // Throws ClassCastException if the listener is anything other than a MenuViewHolder.
        MenuViewHolder holder = (MenuViewHolder) listener;
        AppLogger.logDebug("MenuViewHolder", "onManageProfile() " + profile);
        if (holder.isActivityAlive()) {
            // The image, the name and the manage button are paired with transition names, which
            // views on the target screen must share for the animation to connect.
            Pair<View, String> profileImage = new Pair<>(imageView, "transition_profile_iv");
            Pair<View, String> profileName = new Pair<>(textView1, "transition_name_tv");
            Pair<View, String> toolbarTitle = new Pair<>(manageProfileTv, "transition_toolbar_title_tv");
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    holder.activityRef.get(), profileImage, profileName, toolbarTitle);
            Activity activity = holder.activityRef.get();
            Context context = holder.activityRef.get();
            int id = profile.getId();
            String tag = ManageProfileActivity.TAG;
            Intent intent = new Intent(context, ManageProfileActivity.class);
            intent.putExtra("EXTRA_SELECTED_PROFILE_ID", id);
            activity.startActivity(intent, options.toBundle());
        }
    }

    /**
     * Declares no methods; implementing it is what lets MenuViewHolder be passed to each row as
     * its listener.
     */
    public interface ProfileRowListener {
    }
}
