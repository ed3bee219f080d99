/*
 * Copies the database file into a chosen document folder, then starts a zip backup of that folder.
 * The database is invalidated before the copy and recreated in a finally block, so the repository
 * gets its database back even when the copy throws. Any error in this stage is logged and not
 * rethrown. The zip task then starts in either case and reports to the caller through
 * ExportTaskListener.
 */
package app.backup.profile;

import android.content.Context;

import app.async.ResultListener;
import app.backup.restore.ZipBackupTask;
import app.core.FileUtils2;
import app.log.AppLogger;
import com.valvino.bodydiary.datasource.model.room.Database;

import java.io.File;
import java.lang.ref.WeakReference;

public final class ExportDbCallback implements app.core.Callback {
    public final RepositoryImpl manager;
    public final String message;
    public final WeakReference contextRef;
    public final androidx.documentfile.provider.DocumentFile destination;
    public final ResultListener resultListener;

    public ExportDbCallback(RepositoryImpl manager, String message, WeakReference contextRef, androidx.documentfile.provider.DocumentFile destination,
                            ResultListener resultListener) {
        this.manager = manager;
        this.message = message;
        this.contextRef = contextRef;
        this.destination = destination;
        this.resultListener = resultListener;
    }

    @Override
    public final void onComplete(Object result) {
        RepositoryImpl manager = this.manager;
        String message = this.message;
        WeakReference contextRef = this.contextRef;
        androidx.documentfile.provider.DocumentFile destination = this.destination;
        ResultListener resultListener = this.resultListener;
        // The incoming result is not read; message serves only as a log prefix and as the argument
        // to invalidate.
        String tag = SyncTags.tag;
        AppLogger.logDebug(tag, message + destination.toString());

        try {
            AppLogger.logInfo(tag, "exportDb() copy db file to destination: " + destination.getUri());
            // Invalidation runs before the copy, and recreateDb in the finally block follows it on
            // every path through the copy, whether the copy succeeds or throws.
            Database.invalidate(message);
            String dbPath = manager.dbPath;
            File dbFile = new File(dbPath);
            try {
                FileUtils2.copyFileToDocumentDir(((Context) contextRef.get()).getContentResolver(), dbFile, destination,
                        "app-db", true);
            } finally {
                manager.recreateDb("exportDb", contextRef);
            }
            AppLogger.logInfo(tag, "exportDb - DONE");
        } catch (Exception e) {
            AppLogger.logErrorWithException(SyncTags.tag, message, e);
        }

        // This point is reached after a successful copy and after a caught error alike, so a
        // failed copy still leads to a zip attempt.
        AppLogger.logDebug(SyncTags.tag, "exportDb completed, going to create zip...");
        ExportTaskListener listener = new ExportTaskListener(resultListener);
        // The context is read from the weak reference twice here and must still be reachable.
        com.valvino.survey.AsyncTaskUtils.execute(new ZipBackupTask((Context) contextRef.get(), ((Context) contextRef.get()).getContentResolver(),
                manager.measurementDao, destination, listener));
    }
}
