/*
 * Handles the lifecycle callbacks of the Google consent form for a BaseBillingActivity, sharing
 * the activity's consentForm reference and its consentCheckAllowed flag. When the form loads, it
 * is shown only if the activity still wants a consent refresh. Closing the form or a form error
 * both drop the form and allow consent checks again. A close without an ad-free preference also
 * stores the refresh timestamp, the checked flag and the chosen status, then initializes mobile
 * ads and logs an analytics event.
 */
package app.ui.common;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;
import com.valvino.bodydiary.App;
import com.valvino.bodydiary.datasource.model.AppSettings;

import java.lang.ref.WeakReference;

import static app.analytics.FirebaseEvents.logEvent2;
import static app.ui.common.BaseBillingActivity.logTag;
import static app.log.AppLogger.logDebug;
import static app.log.AppLogger.logInfo;
import static app.log.AppLogger.logThrowable;
import static com.pixplicity.easyprefs.library.Prefs.putBoolean;
import static com.pixplicity.easyprefs.library.Prefs.putLong;

public class AdConsentFormListener
        extends ConsentFormListener {

    public final BaseBillingActivity activity;

    public AdConsentFormListener(BaseBillingActivity activity, String logTag) {
        this.activity = activity;
    }

    @Override
    public void onConsentFormOpened() {
        logDebug(logTag, "AdMobConsent onConsentFormOpened()");
    }

    @Override
    public void onConsentFormLoaded() {
        logDebug(logTag, "AdMobConsent onConsentFormLoaded()");

        try {
            // A finishing activity is left alone, because showing the form on a window that is
            // going away can fail; any exception from show() is logged rather than rethrown.
            if (!activity.isFinishing()) {
                if (activity.shouldRefreshAdMobConsent()
                    && activity.consentForm != null) {
                    activity.consentForm.show();

                } else {
                    // When no refresh is wanted, or the form reference is already null, the
                    // reference is dropped so the form is not kept or shown later.
                    activity.consentForm = null;
                }
            }

        } catch (Exception e) {
            logThrowable(logTag, e);
        }
    }

    @Override
    public void onConsentFormClosed(
            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
        logDebug(logTag,
                "AdMobConsent onConsentFormClosed()" +
                        " consentStatus: " + consentStatus +
                        ", userPrefersAdFree: " + userPrefersAdFree);

        // Both the close and error paths clear the form and reopen consent checks first, so a
        // later check can start a new form whatever branch follows.
        activity.consentForm = null;
        activity.consentCheckAllowed.set(true);

        // Preferring the ad-free option only clears the selection; the stored timestamp, checked
        // flag and consent status stay as they were and ads are not initialized.
        if (userPrefersAdFree) {
            activity.clearSelection();

        } else {
            // The timestamp and checked flag are written before ads are initialized, so the stored
            // consent state is already updated when initMobileAds runs.
            putLong("com.valvino.bodydiary.LAST_REFRESH_AD_MOB_CONSENT_TIMESTAMP", System.currentTimeMillis());
            putBoolean("com.valvino.bodydiary.AD_MOB_CONSENT_STATUS_CHECKED", true);
            AppSettings.setAdMobConsentStatus(consentStatus.name());

            // The application context is passed instead of the activity, wrapped in a
            // WeakReference.
            App.initMobileAds(new WeakReference<>(activity.getApplicationContext()), logTag);
            logInfo(logTag, "CALL MobileAdsInitialize");
            // The event name carries the enum constant name, so PERSONALIZED gives
            // ads_consent_set_PERSONALIZED.
            logEvent2(activity.getTag(), activity.analytics,
                    "ads_consent_set_" + consentStatus.name());
        }
    }

    @Override
    public void onConsentFormError(String errorDescription) {
        logDebug(logTag, "AdMobConsent onConsentFormError() " + errorDescription);

        activity.consentForm = null;
        activity.consentCheckAllowed.set(true);

        // An error still marks consent as checked and stamps the time, but it stores no status and
        // does not initialize ads.
        putBoolean("com.valvino.bodydiary.AD_MOB_CONSENT_STATUS_CHECKED", true);
        putLong("com.valvino.bodydiary.LAST_REFRESH_AD_MOB_CONSENT_TIMESTAMP", System.currentTimeMillis());
    }
}
