/*
 * Handles the choice of how many decimal places length values show. It logs an analytics event
 * with the count and updates the shared unit formatter right away. It then saves the count in the
 * app settings, so the formatter and the setting agree.
 */
package app.ui.settings;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.view.menu.settings.SettingsActivity;

import app.analytics.FirebaseEvents;
import app.ui.common.BaseBillingActivity;
import app.units.UnitFormat;
import app.ui.widget.group.ToggleGroupHelper;

public final class DecimalsLengthListener implements ToggleGroupHelper.SelectionListener {

    public final SettingsActivity activity;

    public DecimalsLengthListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onSelected(Object obj) {
        BaseBillingActivity billingActivity = this.activity;
        // The selection must be an Integer; e.g. choosing 2 logs the event "decimalsL_changed_2"
        // and sets both the formatter and the setting to 2.
        Integer decimals = (Integer) obj;
        String tag = SettingsActivity.TAG;
        FirebaseAnalytics analytics = billingActivity.analytics;
        FirebaseEvents.logEvent2(tag, analytics, "decimalsL_changed_" + decimals);
        UnitFormat.setDecimalPositionsLength2(decimals);
        AppSettings.setDecimalsLength(decimals);
    }
}
