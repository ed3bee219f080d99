/*
 * Wraps a ParamsListener for photo import. Progress is forwarded as is. The result is logged with
 * its flag and the DocumentFile held in the field named context, then passed on unchanged.
 */
package app.backup.profile;

import app.log.AppLogger;
import app.async.ParamsListener;
import app.async.TaskParams;

/**
 * A proxy listener that work as a wrapper around import-export listeners
 */
public class ImportPhotosListener implements ParamsListener {
    public final androidx.documentfile.provider.DocumentFile context;
    public final ParamsListener listener;

    public ImportPhotosListener(androidx.documentfile.provider.DocumentFile context, ParamsListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onProgress(int total, int step) {
        listener.onProgress(total, step);
    }

    @Override
    public void onResult(TaskParams params) {
        AppLogger.logInfo(SyncTags.tag, "importPhotosFrom() onComplete() res: " + params.flag + ", " + context);
        listener.onResult(params);
    }
}
