/*
 * Callback that restarts the app through the export/import activity when the finished backup
 * operation reports true. A false result leaves the app running.
 */
package app.ui.manualbackup.listeners;

import com.valvino.bodydiary.view.tabs.tools.manualbackup.ExportImportActivity;

import app.core.Callback;

public final class BackupCompleteCallback implements Callback<Boolean> {

    public final ExportImportActivity activity;

    public BackupCompleteCallback(ExportImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Boolean restart) {
        if (restart) {
            activity.restartApp();
        }
    }
}
