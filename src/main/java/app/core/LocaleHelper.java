/*
 * Stores the chosen language and region in default shared preferences and applies them to a
 * Context. applyStoredLocale reads the stored pair through loadLocaleSettings, which seeds the
 * preferences with the device default on first use. It then passes the pair to updateLocale, whose
 * returned Context must replace the caller's for the new locale to show on Android N and later.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.log.AppLogger;

import java.util.Locale;

public class LocaleHelper {

    public static final String TAG = "";

    public static LocaleSettings loadLocaleSettings(Context context) {

        final String defaultLanguage = Locale.getDefault().getLanguage();
        final String defaultCountry = Locale.getDefault().getCountry();
        String language = defaultLanguage;
        String region = defaultCountry;

        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context); // get instance for current application
        // Both keys are prefixed with the package name; a null default means nothing has been
        // stored yet.
        String savedLanguage = sharedPrefs.getString(context.getPackageName() + "language_key", null);
        String savedRegion = sharedPrefs.getString(context.getPackageName() + "region_key", null);

        AppLogger.logDebug(TAG, "getLanguage() current " + language + " " + region + ", saved " + savedLanguage + " " + savedRegion);

        // An empty or missing language counts as a first run, and the device pair is written back.
        // A saved language with no region yields a null region, which updateLocale treats like an
        // empty one.
        if (TextUtils.isEmpty(savedLanguage)) {
            language = defaultLanguage;
            region = defaultCountry;
            //init values at the first time App run
            saveLocale(context, defaultLanguage, defaultCountry);
        } else {
            language = savedLanguage;
            region = savedRegion;
        }

        return new LocaleSettings(language, region);
    }

    public static Locale getLocale(final Resources resources) {
        final Configuration cf = resources.getConfiguration();

        // From API 24 the configuration holds a locale list whose first entry is the primary one;
        // older versions expose a single field.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return cf.getLocales().get(0);
        } else {
            return cf.locale;
        }
    }

    public static void saveLocale(Context context, String language, String region) {

        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context); // get instance for current application
        // Each editor commits synchronously on the calling thread, language first and then region.
        sharedPrefs.edit().putString(context.getPackageName() + "language_key", language).commit();
        sharedPrefs.edit().putString(context.getPackageName() + "region_key", region).commit();

    }

    public static Context applyStoredLocale(Context context) {

        final Locale currentLocale = getLocale(context.getResources());
        AppLogger.logInfo(TAG, "setLocale() current: " + currentLocale.getLanguage());

        LocaleSettings localeSettings = loadLocaleSettings(context);
        return updateLocale(context, localeSettings.language, localeSettings.region);
    }

    public static Context updateLocale(Context context, String language, String region) {

        final Locale locale;
        // Example: language "de" with a null region gives Locale("de"), while "de" with "AT" gives
        // Locale("de", "AT").
        if (TextUtils.isEmpty(region)) {
            locale = new Locale(language);
        } else {
            locale = new Locale(language, region);
        }
        // Changing the JVM default affects every later Locale.getDefault call in the process,
        // including the fallback in loadLocaleSettings.
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            AppLogger.logDebug(TAG, "updateResources() 1 - " + language + " " + region);
            // The configuration is copied, so the Resources keep their own one; the new locale
            // takes effect only through the returned Context.
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(locale);
            context = context.createConfigurationContext(configuration);
        } else {
            AppLogger.logDebug(TAG, "updateResources() 2 - " + language + " " + region);
            // Before API 24 the shared configuration is changed in place and pushed into the
            // existing Resources, so the same context is returned.
            Configuration configuration = resources.getConfiguration();
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }

        return context;
    }


    public static class LocaleSettings {
        public String language;
        public String region;


        public LocaleSettings(String language, String region) {
            this.language = language;
            this.region = region;
        }
    }
}
