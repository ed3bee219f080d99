package app.ui.profile.manage;

import com.valvino.bodydiary.datasource.model.AppSettings;

import app.core.Callback;

/**
 * Closing the weight-loss warning marks it as seen, so the goal screen shows it only once.
 */
public final class WeightLossWarningCallback implements Callback {
    /**
     * The class holds no state, so one shared instance serves every dialog. The completion
     * argument is ignored.
     */
    public static final WeightLossWarningCallback INSTANCE = new WeightLossWarningCallback();

    @Override
    public final void onComplete(Object obj) {
        AppSettings.setWeightLossWarningSeen(true);
    }
}
