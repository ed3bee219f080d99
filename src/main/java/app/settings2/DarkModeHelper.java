/*
 * Applies the app's night mode at start-up from the stored dark-mode preference and the premium
 * flag, and logs the AppCompat night mode before and after. Non-premium users are kept in day mode
 * and their preference is reset to OFF. Premium users get ON, OFF or follow-system. For ON and
 * OFF, setDefaultNightMode is called only when the resource flag is_night_mode_on disagrees with
 * the wanted mode.
 */
package app.settings2;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.view.menu.manageprofile.DarkModePref;
import com.valvino.survey.R;

import app.log.AppLogger;
import app.util.StringHelper;

public class DarkModeHelper {

    /**
     * Static copy of the premium flag passed to the most recent onAppCreate2 call.
     */
    public static boolean wasPremium;

    /**
     * Writes one log line with the resource flag, the stored preference and the name of the
     * current default night mode. A constant not listed below prints as "not handled!!!".
     */
    public static void logNightModeState(final String tag, final Context context) {
        String nightModeName;

        switch (AppCompatDelegate.getDefaultNightMode()) {
            case AppCompatDelegate.MODE_NIGHT_UNSPECIFIED:
                nightModeName = "MODE_NIGHT_UNSPECIFIED";
                break;
            case AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM:
                nightModeName = "MODE_NIGHT_FOLLOW_SYSTEM";
                break;
            case AppCompatDelegate.MODE_NIGHT_AUTO_TIME:
                nightModeName = "MODE_NIGHT_AUTO_TIME";
                break;
            case AppCompatDelegate.MODE_NIGHT_NO:
                nightModeName = "MODE_NIGHT_NO";
                break;
            case AppCompatDelegate.MODE_NIGHT_YES:
                nightModeName = "MODE_NIGHT_YES";
                break;
            case AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY:
                nightModeName = "MODE_NIGHT_AUTO_BATTERY";
                break;
            default:
                nightModeName = "not handled!!!";
        }

        StringHelper.logStrAppend(StringHelper
                .newBuilderStr("isNightModeOn: ")
                .append(context.getResources().getBoolean(R.bool.is_night_mode_on))
                .append(", pref: ")
                .append(AppSettings.getDarkModePrefEnum())
                .append(", defaultNightMode: "), nightModeName, tag);
    }

    /**
     * Persists OFF before applying MODE_NIGHT_NO, so the stored preference matches the mode that
     * is applied.
     */
    public static void disableDarkMode(final String classAndMethod) {
        AppLogger.logInfo(DarkModeHelper.class.getSimpleName() + "." + classAndMethod,
                "off()");

        AppSettings.setDarkModePref(DarkModePref.OFF);

        AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_NO);
    }

    public static void onAppCreate2(final String classAndMethod, final Context context,
                                    final boolean isPremium) {
        String tag = DarkModeHelper.class.getSimpleName() + "." + classAndMethod;

        StringHelper.logStrBoolean("onAppCreate() wasPremium: ", isPremium, tag);

        DarkModeHelper.wasPremium = isPremium;

        logNightModeState(tag, context);

        // True when the current resources already report night mode. It is compared with the
        // preference so that a mode that already matches is left alone.
        boolean isRes = context.getResources().getBoolean(R.bool.is_night_mode_on);
        DarkModePref pref = AppSettings.getDarkModePrefEnum();

        // Example: a premium user with pref ON whose resources already show night mode gets no
        // call; if the resources show day mode, MODE_NIGHT_YES is set.
        if (isPremium) {
            switch (pref) {
                case ON:
                    if (!isRes) {
                        AppLogger.logInfo(tag, "onAppCreate() setDefaultNightMode MODE_NIGHT_YES");
                        AppCompatDelegate.setDefaultNightMode(
                                AppCompatDelegate.MODE_NIGHT_YES);
                    }
                    break;

                case OFF:
                    if (isRes) {
                        AppLogger.logInfo(tag, "onAppCreate() setDefaultNightMode MODE_NIGHT_NO");
                        AppCompatDelegate.setDefaultNightMode(
                                AppCompatDelegate.MODE_NIGHT_NO);
                    }
                    break;

                // Unlike ON and OFF, this is applied every time, with no resource check.
                case SYSTEM:
                    AppCompatDelegate.setDefaultNightMode(
                            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                    AppLogger.logInfo(tag, "onAppCreate() setDefaultNightMode " +
                            "MODE_NIGHT_FOLLOW_SYSTEM");
                    break;
            }

        } else {
            // ensure day mode
            if (isRes) {
                AppLogger.logInfo(tag, "onAppCreate() setDefaultNightMode MODE_NIGHT_NO " +
                        "- because not premium");

                disableDarkMode(tag);
            }
        }

        // The second log shows the mode after any change, for comparison with the first.
        logNightModeState(tag, context);
    }

}
