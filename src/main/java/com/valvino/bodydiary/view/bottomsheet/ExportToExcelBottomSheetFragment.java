/*
 * Shows a bottom sheet about the excel feature with three buttons. The matching _ViewBinding class
 * routes their clicks to the three handlers here. setupDialog inflates the layout, installs it as
 * the dialog content and then calls ButterKnife.bind, which attaches the listeners. One handler
 * only closes the sheet. One stores a persistent preference flag before closing. One posts an
 * ActionEvent on the default EventBus before closing.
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
import com.valvino.bodydiary.AppAction;
import com.valvino.bodydiary.R;

import app.events.ActionEvent;
import app.settings2.PromptDialogs;
import com.pixplicity.easyprefs.library.Prefs;

/**
 * Export to excel prompt dialog.
 */
public class ExportToExcelBottomSheetFragment extends BottomSheetDialogFragment {

    public static final String TAG = ExportToExcelBottomSheetFragment.class.getSimpleName();

    @Override
    public void setupDialog(final Dialog dialog, final int style) {
        super.setupDialog(dialog, style);

        final DialogFragment dialogFragment = this;
        final Context context = getContext();
        final View contentView = LayoutInflater.from(context).inflate(R.layout.fragment_bottom_sheet_export_to_excel, null);
        dialog.setContentView(contentView);
        // Binding builds ExportToExcelBottomSheetFragment_ViewBinding, which attaches every click
        // listener; without this call no button reacts.
        ButterKnife.bind(dialogFragment, contentView);
    }

    @OnClick
    public void onNoBtnClicked() {
        dismiss();
    }

    @OnClick
    public void onRemindBtnClicked() {
        String tag = PromptDialogs.TAG;
        // Despite the method name, this is the path that sets the don't-remind flag; the flag is
        // kept in shared preferences under a fixed key, and nothing in this class clears it.
        Prefs.putBoolean("com.valvino.bodydiary.DONT_REMIND_EXPORT_TO_EXCEL", true);
        dismiss();
    }

    @OnClick
    public void onRemoveAdsBtnClicked() {
        // The event carries this sheet's TAG as its source; it is posted before dismiss runs.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ActionEvent(TAG, AppAction.SHOW_CREATE_EXCEL_FEATURE));
        dismiss();
    }
}
