/*
 * Click listener for the follow-on-Twitter bottom sheet. Unless App.skipIfTestLab says to skip, it
 * builds a profile intent through AppStrings and starts it from the fragment's activity.
 */
package app.ui.bottomsheet;

import android.content.Intent;
import android.view.View;

import com.valvino.bodydiary.App;
import com.valvino.bodydiary.view.bottomsheet.FollowUsOnTwitterBottomSheetFragment;

import app.core.AppStrings;

public final class FollowUsOnTwitterClickListener implements View.OnClickListener {
    public final FollowUsOnTwitterBottomSheetFragment fragment;

    public FollowUsOnTwitterClickListener(FollowUsOnTwitterBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (!App.skipIfTestLab(FollowUsOnTwitterBottomSheetFragment.TAG, "onFollowUsClicked")) {
            Intent intent = AppStrings.getTwitterProfileIntent(this.fragment.getActivity(), "example_user", "1234567890123456789");
            this.fragment.getActivity().startActivity(intent);
        }
        // Runs whether or not the profile was opened, so the sheet always ends through the same
        // handler as a plain no click.
        this.fragment.onNoBtnClicked();
    }
}
