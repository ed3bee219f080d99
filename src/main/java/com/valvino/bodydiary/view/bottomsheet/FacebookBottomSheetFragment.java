/*
 * Shows a bottom sheet with a Facebook share button and two other buttons. setupDialog inflates
 * the layout, and ButterKnife.bind wires it through FacebookBottomSheetFragment_ViewBinding. After
 * binding, prepareShareButton gives the share button a link and its own click listener, unless
 * App.skipIfTestLab says to skip. onNoBtnClicked stores a persistent don't-remind flag and closes.
 * onRemindBtnClicked only closes and leaves the flag untouched.
 */
package com.valvino.bodydiary.view.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.R;

import app.settings2.PromptDialogs;
import app.ui.bottomsheet.FacebookNoClickListener;
import com.pixplicity.easyprefs.library.Prefs;

/**
 * Facebook prompt dialog.
 */
public class FacebookBottomSheetFragment extends BottomSheetDialogFragment {

    public static final String TAG = FacebookBottomSheetFragment.class.getSimpleName();

    /**
     * Assigned by the binding constructor, so it stays null until ButterKnife.bind has run.
     */
    @BindView(R.id.bottom_sheet_share_btn) public ShareButton shareButton;

    @Override
    public void setupDialog(final Dialog dialog, final int style) {
        super.setupDialog(dialog, style);

        final DialogFragment dialogFragment = this;
        final Context context = getContext();
        final View contentView = LayoutInflater.from(context).inflate(R.layout.fragment_bottom_sheet_facebook, null);
        dialog.setContentView(contentView);
        ButterKnife.bind(dialogFragment, contentView);
        // Must come after bind, because prepareShareButton reads shareButton, which bind assigns.
        prepareShareButton();
    }

    /**
     * Prepare share Facebook button.
     */
    private void prepareShareButton() {

        // When the check returns true the method returns at once, so the share button gets no
        // share content and no extra click listener.
        if (App.skipIfTestLab(TAG, "prepareShareButton")) {
            return;
        }

        final Uri contentUri = Uri.parse("https://play.google.com/store/apps/details?id=com.valvino.bodydiary");
        // The share content holds only a content URL, built from the parsed link.
        final ShareLinkContent shareLinkContent = new ShareLinkContent.Builder().setContentUrl(contentUri).build();
        shareButton.setShareContent(shareLinkContent);
        // The listener is built with this fragment, so it can act on the sheet when the share
        // button is tapped.
        shareButton.setOnClickListener(new FacebookNoClickListener(this));
    }

    @OnClick
    public void onNoBtnClicked() {
        String tag = PromptDialogs.TAG;
        // The flag is stored under a fixed preference key and persists after the sheet closes.
        Prefs.putBoolean("com.valvino.bodydiary.DONT_REMIND_SHARE", true);
        dismiss();
    }

    @OnClick
    public void onRemindBtnClicked() {
        dismiss();
    }
}
