/*
 * Handles the export-to-file button by showing a folder-picker dialog built through the backup
 * controller. The click resets the controller's state and builds a title from the backup label. It
 * then wires a DirectoryPickerCallback for the chosen folder and a cancel listener that aborts
 * through that same callback. Finally it shows the dialog as the controller's one tracked dialog.
 */
package app.ui.manualbackup.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.tabs.tools.manualbackup.ExportImportActivity;

import app.backup.restore.AbortFalseListener;
import app.backup.restore.DirectoryPickerCallback;
import app.backup.restore.ZipImportController;
import app.backup.viewmodel.MeasurementListViewModel;
import app.core.DialogUtils;
import app.log.AppLogger;
import app.dialog.AppDialog;

/**
 * Listener of the button "export to file": asks the user to pick a folder
 * for the exported backup.
 */
public final class ExportToFileClickListener implements View.OnClickListener {

    public final ExportImportActivity activity;

    public ExportToFileClickListener(ExportImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ZipImportController backupManager = activity.backupManager;
        MeasurementListViewModel viewModel = activity.viewModel8;
        AppLogger.logDebug(backupManager.logTag, "exportToFile()");
        // Resets the controller before a new export so that state from an earlier run does not
        // carry into this dialog's callback.
        backupManager.resetState();
        String backupLabel = backupManager.getString3(R.string.backup);
        String title = backupManager.activityRef.get().getString(R.string.grant_storage_access_for_export_title, backupLabel);
        // One callback object serves both the picker result and, through AbortFalseListener, the
        // cancel path, so both outcomes reach the same handler.
        DirectoryPickerCallback pickerCallback = new DirectoryPickerCallback(backupManager, viewModel);
        AppDialog dialog = backupManager.getActivity().createDialogWithCallback(4, R.drawable.smiling_folder, 0, 0, R.string.select_verb, R.string.cancel, pickerCallback);
        dialog.setOnCancelListener(new AbortFalseListener(pickerCallback));
        if (!TextUtils.isEmpty(title)) {
            // The title is kept on the dialog and is also pushed to its title view when that view
            // exists, because titleView can be null here.
            dialog.title = title;
            TextView titleView = dialog.titleView;
            if (titleView != null && title != null) {
                titleView.setText(title);
            }
        }
        if (!TextUtils.isEmpty(null)) {
            dialog.setMessage(null);
        }
        // Dismiss any earlier dialog first, so only one dialog is tracked in backupManager.currentDialog.
        backupManager.dismissDialogs();
        backupManager.currentDialog = dialog;
        DialogUtils.showDialog(backupManager.getActivity(), dialog);
    }
}
