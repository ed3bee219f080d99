/*
 * Shared stateless callback that marks the BMI warning as seen in app settings on completion,
 * ignoring the Boolean result it is passed.
 */
package app.tools.listeners;

import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.view.tabs.tools.BmiActivity;

import app.core.Callback;

public final class BmiWarningSeenCallback implements Callback {
    public static final BmiWarningSeenCallback INSTANCE = new BmiWarningSeenCallback();

    @Override
    public final void onComplete(Object obj) {
        Boolean bool = (Boolean) obj;
        String str = BmiActivity.TAG;
        AppSettings.setBMIWarningSeen(true);
    }
}
