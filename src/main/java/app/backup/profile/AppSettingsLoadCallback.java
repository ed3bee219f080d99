/*
 * Receives the row id from a settings save. If the id is not -1, it applies the entity in
 * result.data to AppSettings through the weak context reference. It then forwards the row id to
 * the optional callback in every case.
 */
package app.backup.profile;

import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.AppSettingsEntity;

import app.core.Callback;
import app.core.Result2;

import java.lang.ref.WeakReference;

public final class AppSettingsLoadCallback implements Callback {
    public final WeakReference contextRef;
    public final Result2 result;
    public final Callback callback;

    public AppSettingsLoadCallback(WeakReference contextRef, Result2 result, Callback callback) {
        this.contextRef = contextRef;
        this.result = result;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object saveResult) {
        WeakReference contextRef = this.contextRef;
        Result2 result2 = this.result;
        Callback callback = this.callback;
        Long rowId = (Long) saveResult;
        if (rowId.longValue() != -1) {
            AppSettings.fromModel(contextRef, (AppSettingsEntity) result2.data);
        }
        if (callback != null) {
            callback.onComplete(rowId);
        }
    }
}
