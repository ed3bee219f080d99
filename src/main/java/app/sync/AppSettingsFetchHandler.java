/*
 * Turns a fetched settings document into an AppSettingsEntity and passes it to a callback, after
 * logging the document id and raw data under the given tag.
 */
package app.sync;

import app.core.Callback;
import app.log.AppLogger;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.valvino.bodydiary.datasource.model.AppSettingsEntity;
import app.util.StringHelper;

public final class AppSettingsFetchHandler implements OnSuccessListener {
    public final String tag;
    public final Callback callback;

    public AppSettingsFetchHandler(String tag, Callback callback) {
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        String logVar = this.tag;
        Callback callback = this.callback;
        // The argument is treated as the finished Task itself, not as its result, so the snapshot
        // is read from that task.
        DocumentSnapshot document = (DocumentSnapshot) ((Task) result).getResult();
        AppLogger.logDebug(SyncManager.logTag, StringHelper.newBuilderTwo(logVar, " ").append(document.getId()).append(" => ").append(document.getData()).toString());
        // Firestore maps the document fields onto AppSettingsEntity by name. A missing document
        // gives null here, and the callback receives that null.
        AppSettingsEntity appSettings = (AppSettingsEntity) document.toObject(AppSettingsEntity.class);
        callback.onComplete(appSettings);
    }
}
