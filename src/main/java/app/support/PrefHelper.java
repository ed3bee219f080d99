/*
 * Static helpers over the shared preferences store: append to a comma-separated string, remove
 * each key in PreferenceKeys.KEYS, increment, decrement or zero an integer counter, and save the
 * current time. Every helper except saveTimestamp logs the key it touched.
 */
package app.support;

import android.text.TextUtils;
import android.util.Log;

import app.settings.PreferenceKeys;

import app.util.StringHelper;
import com.pixplicity.easyprefs.library.Prefs;
import app.log.AppLogger;

/**
 * A helper class to write SharedPreferences.
 */
public class PrefHelper {

    public static final String TAG = "k";

    public static void appendToPref(String key, String newItemValue) {
        // Appending "b" to "a" stores "a,b"; for an empty or missing value it stores just "b",
        // with no leading comma. Commas inside values are not escaped.
        String allItemsStr = Prefs.getString(key, "");
        if (!TextUtils.isEmpty(allItemsStr))
            newItemValue = StringHelper.concatThreeStrPlain(allItemsStr, ",", newItemValue);

        Prefs.putString(key, newItemValue);
        StringHelper.logFourStrings("append() ", key, ", all: ", newItemValue, TAG);
    }

    public static void removeAllPrefs() {
        for (String key : PreferenceKeys.KEYS) {
            AppLogger.logDebug(TAG, "remove pref: " + key);
            Prefs.remove(key);
        }
    }

    public static int decrement2(String key) {
        // A missing key counts as 0, so the first decrement stores -1 and returns it; increment2
        // likewise stores and returns 1.
        int newValue = Prefs.getInt(key, 0) - 1;
        Prefs.putInt(key, newValue);
        AppLogger.logDebug(TAG, "decrement() " + key + ", value: " + newValue);
        return newValue;
    }

    public static int increment2(String key) {
        int newValue = Prefs.getInt(key, 0) + 1;
        Prefs.putInt(key, newValue);
        AppLogger.logDebug(TAG, "increment() " + key + ", value: " + newValue);
        return newValue;
    }

    public static void saveTimestamp(String key) {
        // Stores wall-clock milliseconds since the epoch.
        Prefs.putLong(key, System.currentTimeMillis());
    }

    public static void resetCounter(String key) {
        AppLogger.log(Log.DEBUG, TAG, StringHelper.concatStrStrPlain("zero() ", key), null, null);
        Prefs.putInt(key, 0);
    }
}
