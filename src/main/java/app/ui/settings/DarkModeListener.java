/*
 * Applies a dark mode choice from the settings toggle group for premium users only. The choice is
 * logged to analytics and saved. It is then read back from the settings and mapped by ordinal onto
 * AppCompat's default night mode.
 */
package app.ui.settings;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.view.menu.manageprofile.DarkModePref;
import com.valvino.bodydiary.view.menu.settings.SettingsActivity;

import app.analytics.FirebaseEvents;
import app.log.AppLogger;
import app.settings2.DarkModeHelper;
import app.ui.common.BaseBillingActivity;
import app.ui.widget.group.ToggleGroupHelper;

public final class DarkModeListener implements ToggleGroupHelper.SelectionListener {

    public final SettingsActivity activity;

    public DarkModeListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onSelected(Object obj) {
        BaseBillingActivity billingActivity = this.activity;
        DarkModePref pref = (DarkModePref) obj;
        // Non-premium selections change nothing: no event is logged, no setting is written and the
        // night mode stays as it was.
        if (billingActivity.premium) {
            String tag = SettingsActivity.TAG;
            FirebaseAnalytics analytics = billingActivity.analytics;
            FirebaseEvents.logEvent2(tag, analytics, "dark_mode_changed_" + pref);
            AppSettings.setDarkModePref(pref);
            String helperTag = DarkModeHelper.class.getSimpleName() + "." + tag;
            AppLogger.logDebug(helperTag, "onSettingsChanged()");
            // The ordinal comes from the stored setting rather than from the selection. Ordinal 0
            // maps to MODE_NIGHT_NO (1), 1 to MODE_NIGHT_FOLLOW_SYSTEM (-1) and 2 to
            // MODE_NIGHT_YES (2). Any other ordinal leaves the night mode untouched.
            int ordinal = AppSettings.getDarkModePrefEnum().ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        AppLogger.logInfo(helperTag, "setDefaultNightMode MODE_NIGHT_YES");
                        AppCompatDelegate.setDefaultNightMode(2);
                    }
                } else {
                    AppLogger.logInfo(helperTag, "setDefaultNightMode MODE_NIGHT_FOLLOW_SYSTEM");
                    AppCompatDelegate.setDefaultNightMode(-1);
                }
            } else {
                AppLogger.logInfo(helperTag, "setDefaultNightMode MODE_NIGHT_NO");
                AppCompatDelegate.setDefaultNightMode(1);
            }
        }
    }
}
