/*
 * Binds a ProfileRowViewHolder to the views of one profile row. The image and both text views are
 * required, so binding fails if any is absent. The lock image and the manage-profile button are
 * looked up optionally and may stay null. When the button exists, its clicks go to the holder's
 * onManageProfileClicked, and unbind later removes that listener.
 */
package com.valvino.bodydiary.view.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvino.bodydiary.R;

public class ProfileRowViewHolder_ViewBinding implements Unbinder {

	/**
	 * Kept so unbind can detach the click listener; it stays null when the row has no
	 * manage-profile button.
	 */
	public View manageProfileButton;

	@UiThread
	public ProfileRowViewHolder_ViewBinding(@NonNull final ProfileRowViewHolder target, @NonNull final View source) {
		target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.pmenu_row_iv, "field 'imageView'"),
				R.id.pmenu_row_iv, "field 'imageView'", ImageView.class);
		// Uses findViewById rather than findRequiredView, so binding does not fail when the row
		// layout has no lock image.
		target.lockView = Utils.castView(source.findViewById(R.id.pmenu_row_lock_iv),
				R.id.pmenu_row_lock_iv, "field 'lockView'", ImageView.class);
		target.textView1 = Utils.castView(Utils.findRequiredView(source, R.id.pmenu_row_tv1, "field 'textView1'"),
				R.id.pmenu_row_tv1, "field 'textView1'", TextView.class);
		target.textView2 = Utils.castView(Utils.findRequiredView(source, R.id.pmenu_row_tv2, "field 'textView2'"),
				R.id.pmenu_row_tv2, "field 'textView2'", TextView.class);

		final View manageProfileView = source.findViewById(R.id.pmenu_manage_profile_btn);
		target.manageProfileTv = manageProfileView;
		// No listener is attached when the button is missing, and manageProfileButton then stays
		// null, which the check in unbind relies on.
		if (manageProfileView != null) {
			manageProfileButton = manageProfileView;
			manageProfileButton.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(final View clickView) {
					target.onManageProfileClicked();
				}
			});
		}
	}

	@Override
	@CallSuper
	public void unbind() {

		// Only the click listener is released here; the views assigned to the holder's fields are
		// not touched.
		if (manageProfileButton != null) {
			manageProfileButton.setOnClickListener(null);
			manageProfileButton = null;
		}
	}
}
