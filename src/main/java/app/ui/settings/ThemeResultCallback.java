/*
 * Handles the result of the theme picker. When the returned intent carries a theme ordinal, it
 * logs the choice, sends an analytics event with the ordinal and saves the theme. It then restarts
 * the settings screen with a fade so the new theme takes effect. A result without data or without
 * the extra changes nothing.
 */
package app.ui.settings;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.view.menu.manageprofile.AppThemeOption;
import com.valvino.bodydiary.view.menu.settings.SettingsActivity;

import app.analytics.FirebaseEvents;
import app.log.AppLogger;

public final class ThemeResultCallback implements ActivityResultCallback {

    public final SettingsActivity activity;

    public ThemeResultCallback(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        SettingsActivity settingsActivity = this.activity;
        ActivityResult result = (ActivityResult) obj;
        String tag = SettingsActivity.TAG;
        AppLogger.logDebug(tag, "onActivityResult()");
        Intent data = result.getData();
        if (data != null) {
            // -1 is the default when the extra is missing and is treated as no choice.
            int themeOrdinal = data.getIntExtra("EXTRA_THEME_ORDINAL", -1);
            if (themeOrdinal != -1) {
                // The extra must be a valid AppThemeOption ordinal; e.g. 3 selects the fourth
                // option and logs "app_color_changed_3".
                AppThemeOption option = AppThemeOption.values()[themeOrdinal];
                AppLogger.logDebug(tag, "applyTheme() " + option);
                FirebaseAnalytics analytics = settingsActivity.analytics;
                Integer ordinal = option.ordinal();
                FirebaseEvents.logEvent2(tag, analytics, "app_color_changed_" + ordinal);
                AppSettings.setTheme(option);
                // restart the screen so the new theme is applied
                settingsActivity.startActivity(SettingsActivity.newIntent(settingsActivity, 0, settingsActivity.gender));
                // Called right after startActivity, so the default transition is replaced by a
                // fade.
                settingsActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                // Finishing removes the old screen, so back does not return to the screen drawn
                // with the previous theme.
                settingsActivity.finish();
            }
        }
    }
}
