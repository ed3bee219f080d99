/*
 * Shows a bottom sheet offering to remove ads. setupDialog inflates the layout and calls
 * ButterKnife.bind, which wires three buttons through RemoveAdsBottomSheetFragment_ViewBinding.
 * One button only closes the sheet. One stores a persistent don't-remind flag and closes. One
 * posts an ExecuteBillingManagerActionEvent on the default EventBus before closing.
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

import app.settings2.PromptDialogs;
import app.ui.bottomsheet.ExecuteBillingManagerActionEvent;
import com.pixplicity.easyprefs.library.Prefs;

/**
 * Remove ads prompt dialog.
 */
public class RemoveAdsBottomSheetFragment extends BottomSheetDialogFragment {

    public static final String TAG = RemoveAdsBottomSheetFragment.class.getSimpleName();

    @Override
    public void setupDialog(final Dialog dialog, final int style) {
        super.setupDialog(dialog, style);

        final DialogFragment dialogFragment = this;
        final Context context = getContext();
        final View contentView = LayoutInflater.from(context).inflate(R.layout.fragment_bottom_sheet_remove_ads, null);
        dialog.setContentView(contentView);
        // Bind runs after the content is set and attaches all three click listeners; until it
        // runs, no button responds.
        ButterKnife.bind(dialogFragment, contentView);
    }

    @OnClick
    public void onNoBtnClicked() {
        dismiss();
    }

    @OnClick
    public void onDontRemindBtnClicked() {
        String tag = PromptDialogs.TAG;
        // The flag is stored under a fixed preference key, and nothing in this class clears it.
        Prefs.putBoolean("com.valvino.bodydiary.DONT_REMIND_REMOVE_ADS", true);
        dismiss();
    }

    @OnClick
    public void onRemoveAdsBtnClicked() {
        // Posts an ExecuteBillingManagerActionEvent tagged with this sheet and a null action; the
        // handler starts the removal flow, and the sheet is then closed.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ExecuteBillingManagerActionEvent(TAG, null));
        dismiss();
    }
}
