/*
 * Handles the outcome of the profile conversion task. It copies the conversion's success and
 * message into the shared import result. On success it makes the converted profile current and
 * applies the theme and auto-sync values from preferences to AppSettings; on failure it sends the
 * message to the crash reporter when that is enabled. Either way, the same import result object
 * then goes to the callback.
 */
package app.backup.profile;

import app.util.StringHelper;
import app.core.Callback;
import app.core.Result2;
import app.log.AppLogger;
import app.settings2.LegacyProfileImporter;
import com.valvino.bodydiary.datasource.model.AppSettings;

public final class ImportProfileCallback implements Callback {
    public final Result2 result;
    public final Callback callback;

    public ImportProfileCallback(Result2 result, Callback callback) {
        this.result = result;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Object converted) {
        Result2 result = this.result;
        Callback callback = this.callback;
        Result2 conversion = (Result2) converted;
        result.success = conversion.success;
        result.msg = conversion.msg;
        if (conversion.success) {
            String tag = SyncTags.tag;
            AppLogger.logInfo(tag, "importProfileFromJsonFile() ProfileConverterFromPrefToModelCommand" +
                    " - Success!");
            // On success, data holds the new profile's id as an Integer.
            AppSettings.setCurrentProfileId((Integer) conversion.data);
            String importerTag = LegacyProfileImporter.TAG;
            // When these preferences are missing, the theme falls back to 0 and auto-sync to off.
            int theme = com.pixplicity.easyprefs.library.Prefs.getInt("com.valvino.bodydiary.THEME", 0);
            AppSettings.setTheme(theme);
            boolean autoSync = com.pixplicity.easyprefs.library.Prefs.getBoolean("com.valvino.bodydiary.AUTO_SYNC", false);
            AppSettings.setAutoSync(autoSync);
            AppLogger.logInfo(tag, "importProfileFromJsonFile() profile imported");
        } else {
            String message = "importProfileFromJsonFile() ProfileConverterFromPrefToModelCommand - Error: " + conversion.msg;
            if (AppLogger.crashlyticsEnabled) {
                app.util.StringHelper.recordCrash(message, AppLogger.crashlytics);
                AppLogger.sendReports(SyncTags.tag);
            }
        }

        // This callback is not null-checked, so it must be non-null.
        callback.onComplete(result);
    }
}
