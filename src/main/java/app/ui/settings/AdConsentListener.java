/*
 * Reacts when the user picks an ad consent option in the settings toggle group. It logs the choice
 * and sends an analytics event named after the status. It then hands the status to the consent
 * library for this activity and stores the status's string form in the app settings.
 */
package app.ui.settings;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.view.menu.settings.SettingsActivity;

import app.analytics.FirebaseEvents;
import app.log.AppLogger;
import app.ui.common.BaseBillingActivity;
import app.util.StringHelper;
import app.ui.widget.group.ToggleGroupHelper;

public final class AdConsentListener implements ToggleGroupHelper.SelectionListener {

    public final SettingsActivity activity;

    public AdConsentListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onSelected(Object obj) {
        BaseBillingActivity billingActivity = this.activity;
        ConsentStatus status = (ConsentStatus) obj;
        String tag = SettingsActivity.TAG;
        AppLogger.logInfo(tag, "onConsentStatusUpdatedByUser: " + status);
        FirebaseAnalytics analytics = billingActivity.analytics;
        // The event name is the prefix plus the enum constant name, e.g. a PERSONALIZED choice
        // gives "ads_consent_changed_PERSONALIZED".
        FirebaseEvents.logEvent2(tag, analytics,
                StringHelper.newBuilderStr("ads_consent_changed_").append(status.name()).toString());
        ConsentInformation.getInstance(billingActivity).setConsentStatus(status);
        // The consent library is updated before the app setting, so both hold the same status once
        // this returns.
        AppSettings.setAdMobConsentStatus(status.toString());
    }
}
