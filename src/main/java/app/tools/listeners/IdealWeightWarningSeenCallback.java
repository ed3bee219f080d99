/*
 * Shared stateless callback for the ideal-weight screen that, on completion, sets the
 * BMI-warning-seen app setting, ignoring the Boolean result passed in.
 */
package app.tools.listeners;

import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.view.tabs.tools.IdealWeightActivity;

import app.core.Callback;

public final class IdealWeightWarningSeenCallback implements Callback {
    public static final IdealWeightWarningSeenCallback INSTANCE = new IdealWeightWarningSeenCallback();

    @Override
    public final void onComplete(Object obj) {
        Boolean bool = (Boolean) obj;
        String str = IdealWeightActivity.TAG;
        AppSettings.setBMIWarningSeen(true);
    }
}
