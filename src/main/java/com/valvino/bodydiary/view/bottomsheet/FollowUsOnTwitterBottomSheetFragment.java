/*
 * Shows a bottom sheet inviting the user to follow an account on Twitter, with a call-to-action
 * button plus no and remind buttons. setupDialog inflates the layout and has prepareFollowButton
 * style and wire the call-to-action button by hand. It then calls ButterKnife.bind, so
 * FollowUsOnTwitterBottomSheetFragment_ViewBinding can wire the other two buttons. onNoBtnClicked
 * stores a persistent don't-remind flag before closing. onRemindBtnClicked just closes.
 */
package com.valvino.bodydiary.view.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.widgets.CallToActionView;

import app.settings2.PromptDialogs;
import app.ui.bottomsheet.FollowUsOnTwitterClickListener;
import com.pixplicity.easyprefs.library.Prefs;

/**
 * Follow us on Twitter prompt dialog.
 */
public class FollowUsOnTwitterBottomSheetFragment extends BottomSheetDialogFragment {

    public static final String TAG = FollowUsOnTwitterBottomSheetFragment.class.getSimpleName();

    @Override
    public void setupDialog(final Dialog dialog, final int style) {
        super.setupDialog(dialog, style);

        final DialogFragment dialogFragment = this;
        final Context context = getContext();
        final View contentView = LayoutInflater.from(context).inflate(R.layout.fragment_bottom_sheet_follow_on_twitter, null);
        dialog.setContentView(contentView);
        // The follow button is found with findViewById on the content view rather than through the
        // binding, so it can be set up before bind runs.
        prepareFollowButton(contentView);
        ButterKnife.bind(dialogFragment, contentView);
    }

    /**
     * Prepare Follow us on Twitter button.
     *
     * @param contentView the content.
     */
    private void prepareFollowButton(final View contentView) {
        // findViewById returns null if this id is not in the layout, and the next line would then
        // throw a NullPointerException.
        final CallToActionView followUsOnTwitterBtn =
                contentView.findViewById(R.id.bottom_sheet_follow_us_on_twitter_btn);
        // Sets the button's icon.
        followUsOnTwitterBtn.imageView.setImageResource(R.drawable.twitter_white);
        final String following = getString(R.string.follow);
        // The label is the localized follow string, then a space and a fixed account handle.
        final String newText = following + " @exampleapps";
        followUsOnTwitterBtn.textView.setText(newText);
        followUsOnTwitterBtn.rootView.setBackgroundResource(R.drawable.bg_cta_twitter);
        // Clicks on this button go to FollowUsOnTwitterClickListener, which receives this
        // fragment; the @OnClick methods do not handle this button.
        followUsOnTwitterBtn.setOnClickListener(new FollowUsOnTwitterClickListener(this));
    }

    @OnClick
    public void onNoBtnClicked() {
        String tag = PromptDialogs.TAG;
        // The flag is stored under a fixed preference key and persists after the sheet closes.
        Prefs.putBoolean("com.valvino.bodydiary.DONT_REMIND_FOLLOW_US_ON_TWITTER", true);
        dismiss();
    }

    @OnClick
    public void onRemindBtnClicked() {
        dismiss();
    }
}
