/*
 * Click listener with the same body as GDriveBackupClickListener: each tap starts the activity's
 * purchase flow with the key "BD_gdrive_backup".
 */
package app.ui.manualbackup.listeners;

import android.view.View;

import com.valvino.bodydiary.view.tabs.tools.manualbackup.ExportImportActivity;

public final class GDriveBackupTapListener implements View.OnClickListener {

    public final ExportImportActivity activity;

    public GDriveBackupTapListener(ExportImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startPurchaseFlow("BD_gdrive_backup");
    }
}
