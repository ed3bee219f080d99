/*
 * Decides whether a legacy profile file has to be imported. A successful previous result goes on
 * at once as TaskParams. Otherwise the file named app-p in the folder is read, and non-empty JSON
 * is loaded by LegacyProfileImporter and converted by ProfileConvertTask, whose outcome returns
 * through ImportProfileCallback and then WrapResultCallback. Every failure path, including empty
 * content and exceptions, sends a failed Result2 through the same WrapResultCallback, so each path
 * ends with TaskParams reaching the callback.
 */
package app.backup.profile;

import android.content.Context;
import android.text.TextUtils;

import app.async.TaskParams;
import app.core.Callback;
import app.core.FileUtils2;
import app.core.Result2;
import app.export.ProfileConvertTask;
import app.log.AppLogger;
import app.settings2.LegacyProfileImporter;
import app.support.StartupLogger;

import java.lang.ref.WeakReference;

public final class ImportProfileFromFileCallback implements Callback {
    public final Callback callback;
    public final WeakReference contextRef;
    public final androidx.documentfile.provider.DocumentFile folder;

    public ImportProfileFromFileCallback(Callback callback, WeakReference contextRef, androidx.documentfile.provider.DocumentFile folder) {
        this.callback = callback;
        this.contextRef = contextRef;
        this.folder = folder;
    }

    @Override
    public final void onComplete(Object result) {
        Callback callback = this.callback;
        WeakReference contextRef = this.contextRef;
        androidx.documentfile.provider.DocumentFile folder = this.folder;
        Result2 previous = (Result2) result;
        boolean success = previous.success;
        if (success) {
            // Both boolean slots of TaskParams get the same success value, as WrapResultCallback
            // also does.
            callback.onComplete(new TaskParams(previous.msg, 0, null, success, success));
        } else {
            Context context = (Context) contextRef.get();
            WrapResultCallback wrapped = new WrapResultCallback(callback);
            String tag = SyncTags.tag;
            AppLogger.logInfo(tag, "importProfileFromJsonFile()");
            // findFile returns null when no such file exists; an empty byte array or an exception
            // from the read both end in a failed result.
            androidx.documentfile.provider.DocumentFile profileFile = folder.findFile("app-p");
            // importResult starts as failed with no message. It is shared with
            // ImportProfileCallback, which overwrites its success and msg once conversion ends.
            Result2 importResult = new Result2<>(false, null);
            try {
                byte[] bytes = FileUtils2.readFileBytes(context.getContentResolver(), profileFile);
                if (bytes.length > 0) {
                    // The bytes are decoded with the platform's default charset.
                    String json = new String(bytes);
                    if (!TextUtils.isEmpty(json)) {
                        LegacyProfileImporter.importProfileFromJson2(context, json);
                        ProfileConvertTask task = new ProfileConvertTask(new ImportProfileCallback(importResult, wrapped));
                        task.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        AppLogger.logAtLevel(3, tag, "importProfileFromJsonFile" +
                                "() profile json is empty");
                        wrapped.onComplete(importResult);
                    }
                } else {
                    AppLogger.logAtLevel(3, tag, "importProfileFromJsonFile" +
                            "() profile file is empty or doesn't exist");
                    wrapped.onComplete(importResult);
                }
            } catch (Exception e) {
                if (AppLogger.crashlyticsEnabled) {
                    AppLogger.crashlytics.recordException(e);
                    StartupLogger.logStartupInfo();
                    AppLogger.sendReports(SyncTags.tag);
                }
                importResult.update2(SyncTags.tag, new Result2<>(false, e.getMessage()));
                wrapped.onComplete(importResult);
            }
        }
    }
}
