/*
 * Second step of a backup import. If the previous step's TaskParams has its flag set, a
 * PhotoMigrationTask brings photos in from the chosen folder, and ImportPhotosListener reports the
 * outcome. Otherwise the previous params go straight to the result listener and photos are
 * skipped.
 */
package app.backup.profile;

import android.content.ContentResolver;
import android.content.Context;

import app.async.ParamsListener;
import app.async.TaskParams;
import app.backup.restore.PhotoMigrationTask;
import app.core.Callback;
import app.log.AppLogger;

import java.lang.ref.WeakReference;

public final class ImportPhotosCallback implements Callback {
    public final WeakReference contextRef;
    /**
     * The field is typed as SyncListener but is cast to RepositoryImpl to reach measurementDao, so
     * it must hold a RepositoryImpl.
     */
    public final SyncListener manager;
    public final androidx.documentfile.provider.DocumentFile uri;
    public final ParamsListener resultCallback;

    public ImportPhotosCallback(WeakReference contextRef, SyncListener manager, androidx.documentfile.provider.DocumentFile uri,
                                ParamsListener resultCallback) {
        this.contextRef = contextRef;
        this.manager = manager;
        this.uri = uri;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onComplete(Object result) {
        WeakReference contextRef = this.contextRef;
        SyncListener manager = this.manager;
        androidx.documentfile.provider.DocumentFile uri = this.uri;
        ParamsListener resultCallback = this.resultCallback;
        TaskParams params = (TaskParams) result;
        if (params.flag) {
            AppLogger.logDebug(SyncTags.tag, "importBackup() - continue with importing photos");
            // The context is taken from the weak reference only on this branch and must still be
            // reachable here.
            ContentResolver cr = ((Context) contextRef.get()).getContentResolver();
            ImportPhotosListener callback = new ImportPhotosListener(uri, resultCallback);
            PhotoMigrationTask task = new PhotoMigrationTask(cr, ((RepositoryImpl) manager).measurementDao, uri, callback);
            com.valvino.survey.AsyncTaskUtils.execute(task);
        } else {
            resultCallback.onResult(params);
        }
    }
}
