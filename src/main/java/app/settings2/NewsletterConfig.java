/*
 * Copies the newsletter settings from Firebase Remote Config into shared preferences: three flags
 * and a subscription URL. A flag is true only when the active remote value is exactly "true". A
 * missing key, which reads as an empty string, or a value such as "True" stores false. The URL is
 * stored as read, even when empty.
 */
package app.settings2;

import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.log.AppLogger;
import com.pixplicity.easyprefs.library.Prefs;

public class NewsletterConfig {

    public static final String TAG = NewsletterConfig.class.getSimpleName();

    public static void refresh2() {
        AppLogger.logDebug(TAG, "refresh()");

        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // is enabled
        String oldValue = firebaseRemoteConfig.getString("is_newsletter_enabled");
        boolean isEnabled = !TextUtils.isEmpty(oldValue) && oldValue.equals("true");

        AppLogger.logInfo(TAG, "getIsEnabled() (newsletter) old: " + oldValue + ", new: " + isEnabled);

        // Written on every refresh, so a previous true is overwritten when the remote value turns
        // false.
        Prefs.putBoolean("com.valvino.bodydiary.SUB_NEWS_ENABLED", isEnabled);

        // use variant layout
        oldValue = firebaseRemoteConfig.getString("use_newsletter_layout_variant");
        boolean useVariant = !TextUtils.isEmpty(oldValue) && oldValue.equals("true");
        AppLogger.logInfo(TAG, "getUseVariant() old: " + oldValue + ", new: " + useVariant);

        Prefs.putBoolean("com.valvino.bodydiary.USE_SUB_NEWS_VARIANT", useVariant);

        // use subscribe via web
        oldValue = firebaseRemoteConfig.getString("sub_to_newsletter_via_web");
        boolean useSubViaWeb = !TextUtils.isEmpty(oldValue) && oldValue.equals("true");
        AppLogger.logInfo(TAG, "getUseSubViaWeb() old: " + oldValue + ", new: " + useSubViaWeb);

        Prefs.putBoolean("com.valvino.bodydiary.USE_SUB_TO_NEWS_VIA_WEB", useSubViaWeb);

        // subscribe via web url
        String oldUrl = firebaseRemoteConfig.getString("sub_to_newsletter_via_web_url");
        AppLogger.logDebug(TAG, "getSubUrl() value: " + oldUrl);

        // No validation is done; whatever string the config holds replaces the stored URL.
        Prefs.putString("com.valvino.bodydiary.SUB_TO_NEWS_WEB_URL", oldUrl);
    }
}
