/*
 * Receives the folder chosen in the tree picker and starts the export into a backup sub-folder
 * inside it. It shows a loading message, then finds or creates that sub-folder, and saves the
 * current app settings through the repository. ExportResultCallback, wrapped in a
 * RepositoryRefreshCallback and then an ExportDbCallback, receives the progress and the final
 * outcome. The repository work runs while holding the view model's monitor.
 */
package app.backup.restore;

import android.app.Application;
import android.content.Context;

import androidx.documentfile.provider.DocumentFile;

import com.valvino.bodydiary.Constants;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;

import app.backup.profile.ExportDbCallback;
import app.backup.profile.RepositoryImpl;
import app.backup.profile.SyncListener;
import app.backup.viewmodel.MeasurementListViewModel;
import app.backup.viewmodel.RepositoryRefreshCallback;
import app.core.Callback;
import app.core.Result2;
import app.log.AppLogger;

import java.lang.ref.WeakReference;

/**
 * Handles the user's folder selection and kicks off the actual export into the
 * backup sub-folder.
 */
public final class ExportStartCallback implements Callback {
    private final ZipImportController owner;
    private final MeasurementListViewModel config;

    public ExportStartCallback(ZipImportController owner, MeasurementListViewModel config) {
        this.owner = owner;
        this.config = config;
    }

    @Override
    public void onComplete(Object src) {

        // The picker handler delivers a Result2 whose data is the DocumentFile built from the tree
        // URI. A result with success false falls through without any callback or dialog.
        Result2<DocumentFile> result = (Result2<DocumentFile>) src;

        // If the activity is gone, nothing is shown and no callback fires.
        if (!owner.isActivityAlive()) return;
        if (result.success) {
            DocumentFile folder = result.data;
            AppLogger.logDebug(owner.logTag, "doExportToFile()");

            owner.showLoading(owner.getString3(R.string.creating_backup));

            ExportResultCallback callback = new ExportResultCallback(owner);

            String tag = owner.logTag;
            Application application = owner.getActivity().getApplication();
            Context context = owner.getActivity().getApplicationContext();

            // Other code that synchronizes on the same view model cannot interleave with reading
            // the repository and starting the insert.
            synchronized (config) {

                // Reuse the backup sub-folder or create it
                DocumentFile outputFolder = folder.findFile(Constants.BODY_DIARY_BACKUPS);
                if (outputFolder == null) {
                    folder = folder.createDirectory(Constants.BODY_DIARY_BACKUPS);
                } else {
                    folder = outputFolder;
                }
                // Covers createDirectory returning null. The failure goes straight to
                // ExportResultCallback, which dismisses the loading message and shows the error
                // dialog.
                if (folder == null) {
                    // The backup sub-folder could not be found or created
                    callback.onResult(new Result2<>(false, "Failed to create backup directory."));
                    return;
                }

                SyncListener sync = this.config.repository;
                WeakReference<Context> weakContext = new WeakReference<>(context);
                // The refresh callback wraps ExportResultCallback and is passed, with the target
                // folder, inside the ExportDbCallback that completes insertAppSettings.
                RepositoryRefreshCallback impl = new RepositoryRefreshCallback(this.config, tag, application, callback);
                ((RepositoryImpl) sync).insertAppSettings(weakContext, AppSettings.toModel(), false, true, false, new ExportDbCallback(((RepositoryImpl) sync), tag, weakContext, folder, impl));
            }
        }
    }
}
