/*
 * Compares the current profile id stored in a loaded settings entity with the id captured at
 * construction; when they differ it logs both settings versions and a restart warning, then passes
 * the entity to AppSettings.fromModel.
 */
package app.backup.profile;

import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.model.AppSettingsEntity;

import app.core.Callback;
import app.log.AppLogger;

public final class AppSettingsVersionCallback implements Callback {
    public final int profileId;

    public AppSettingsVersionCallback(int profileId) {
        this.profileId = profileId;
    }

    @Override
    public void onComplete(Object result) {
        AppSettingsEntity appSettingsEntity = (AppSettingsEntity) result;
        // A null entity or a matching id does nothing: profileId 2 against a stored 2 returns at
        // once, while a stored 5 triggers the logging and the reload.
        if (appSettingsEntity != null && appSettingsEntity.getCurrentProfileId() != this.profileId) {
            String str = RepositoryImpl.TAG;
            AppLogger.logDebug(str, "current app settings version: " + AppSettings.getVersion() + ", db app settings version: " + appSettingsEntity.getVersion());
            AppLogger.logAtLevel(3, str, "currentProfileId " + this.profileId + " was changed to " + appSettingsEntity.getCurrentProfileId() + ". App restart is required!");
            AppSettings.fromModel(null, appSettingsEntity);
        }
    }
}
