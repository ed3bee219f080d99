/*
 * Helpers that read single Firebase Remote Config values and either return them or copy them into
 * preferences. A value counts as present only when its string form is non-empty; an absent value
 * leaves any earlier saved preference unchanged and is only logged.
 */
package app.settings2;

import app.util.StringHelper;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;

public abstract class RemoteConfigValues {

    public final static String TAG = "r";


    /**
     * Only the exact lower-case strings "true" and "false" are recognised. Any other non-empty
     * text, such as "TRUE" or "1", keeps the default and is sent as a crash report when crash
     * reporting is on. The parameter is reused as the result.
     */
    public static boolean getBooleanRemoteConfig(final FirebaseRemoteConfig remoteConfig, final String key, boolean defaultValue) {

        final String value = remoteConfig.getString(key);

        if (!TextUtils.isEmpty(value)) {

            if (value.equals("true")) {

                defaultValue = true;
                AppLogger.logInfo(TAG, StringHelper.concatFiveStrPlain("getRemoteConfigValue() ", key, ": [", value, "] -> true"));
            } else if (value.equals("false")) {

                defaultValue = false;
                AppLogger.logInfo(TAG, StringHelper.concatFiveStrPlain("getRemoteConfigValue() ", key, ": [", value, "] -> false"));
            } else {

                final String msg = "getRemoteConfigValue() " + key + ", UNKNOWN value [" + value + "], use default: " + defaultValue;
                if (AppLogger.crashlyticsEnabled) {
                    StringHelper.recordCrash(msg, AppLogger.crashlytics);
                    AppLogger.sendReports(TAG);
                }
            }
        } else {

            AppLogger.log(Log.DEBUG, TAG, "getRemoteConfigValue() " + key + ", NOT FOUND, use default: " + defaultValue, null, null);
        }

        return defaultValue;
    }


    /**
     * Presence is judged from the string form, but the stored value comes from the library's own
     * getBoolean conversion, not from the exact-match check in getBooleanRemoteConfig.
     */
    public static void saveBooleanIfFound(final FirebaseRemoteConfig remoteConfig, final String remoteConfigKey, final String preferenceKey) {

        if (!TextUtils.isEmpty(remoteConfig.getValue(remoteConfigKey).asString())) {

            final boolean value = remoteConfig.getBoolean(remoteConfigKey);

            AppLogger.logDebug(TAG, "saveBoolIfFound() " + remoteConfigKey + ": \"" + value + "\"");
            Prefs.putBoolean(preferenceKey, value);
        } else {

            StringHelper.logConcatTwo("saveBoolIfFound() NOT FOUND: ", remoteConfigKey, TAG);
        }
    }

    /**
     * Returns the saved value, or null when the key is empty or missing, so callers can tell
     * whether anything was written.
     */
    public static String saveStringIfFound2(final FirebaseRemoteConfig remoteConfig, final String remoteConfigKey, final String preferenceKey) {

        final String value = remoteConfig.getValue(remoteConfigKey).asString();

        if (!TextUtils.isEmpty(value)) {

            AppLogger.logDebug(TAG, StringHelper.concatFiveStrPlain("saveStringIfFound() ", remoteConfigKey, ": \"", value, "\""));
            Prefs.putString(preferenceKey, value);

            return value;
        } else {
            StringHelper.logConcatTwo("saveStringIfFound() NOT FOUND: ", remoteConfigKey, TAG);

            return null;
        }
    }
}
