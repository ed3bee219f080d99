/*
 * Takes a loaded app-settings entity and, when one is present, passes it to the repository's
 * insertAppSettings with a fixed set of flags, along with the weakly held context.
 */
package app.backup.profile;

import com.valvino.bodydiary.datasource.model.AppSettingsEntity;

import java.lang.ref.WeakReference;

public final class ApplySettingsCallback implements app.core.Callback {
    public final RepositoryImpl manager;
    public final WeakReference contextRef;

    public ApplySettingsCallback(RepositoryImpl manager, WeakReference contextRef) {
        this.manager = manager;
        this.contextRef = contextRef;
    }

    @Override
    public final void onComplete(Object result) {
        RepositoryImpl manager = this.manager;
        WeakReference contextRef = this.contextRef;
        AppSettingsEntity entity = (AppSettingsEntity) result;
        // A null result means no settings were loaded, so nothing is inserted.
        if (entity != null) {
            manager.insertAppSettings(contextRef, entity, false, true, true, null);
        }
    }
}
