/*
 * Click listener that passes each tap to the activity's purchase flow with the key
 * "BD_gdrive_backup". It does nothing else.
 */
package app.ui.manualbackup.listeners;

import android.view.View;

import com.valvino.bodydiary.view.tabs.tools.manualbackup.ExportImportActivity;

public final class GDriveBackupClickListener implements View.OnClickListener {

    public final ExportImportActivity activity;

    public GDriveBackupClickListener(ExportImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startPurchaseFlow("BD_gdrive_backup");
    }
}
