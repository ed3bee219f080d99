/*
 * Applies a formula picked in the toggle group. It stores the formula on the activity, refreshes
 * the shown result, and then saves it to the profile if one is loaded.
 */
package app.ui.animation;

import android.util.Log;

import com.valvino.bodydiary.controller.calories.BmrCalculator;
import com.valvino.bodydiary.datasource.model.Profile;
import com.valvino.bodydiary.view.tabs.tools.calories.BmrActivity;

import app.ui.widget.group.ToggleGroupHelper;
import app.log.AppLogger;

public final class BmrFormulaCallback implements ToggleGroupHelper.SelectionListener<BmrCalculator.BMRFormula> {
    public final BmrActivity activity;

    public BmrFormulaCallback(BmrActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(final BmrCalculator.BMRFormula formula) {
        activity.bmrFormula = formula;
        activity.updateBmrText();

        // Update pref.
        if (activity.profile != null) {
            // The formula is saved by its enum position, so reordering the formula constants would
            // change what stored values mean.
            activity.profile.setBmrFormula(formula.ordinal());
            activity.profileProvider.updateProfile(activity.profile);
        } else {
            AppLogger.logAtLevel(Log.DEBUG, BmrActivity.TAG, "Cannot update formula pref because profile is null");
        }
    }
}
