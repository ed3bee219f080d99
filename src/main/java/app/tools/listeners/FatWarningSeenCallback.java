/*
 * Shared stateless callback for the fat screen that, on completion, sets the BMI-warning-seen app
 * setting, ignoring the Boolean result passed in.
 */
package app.tools.listeners;

import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.view.tabs.tools.FatActivity;

import app.core.Callback;

public final class FatWarningSeenCallback implements Callback {
    public static final FatWarningSeenCallback INSTANCE = new FatWarningSeenCallback();

    @Override
    public final void onComplete(Object obj) {
        Boolean bool = (Boolean) obj;
        String str = FatActivity.TAG;
        AppSettings.setBMIWarningSeen(true);
    }
}
