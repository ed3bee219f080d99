/*
 * Saves the chosen unit. It then asks the repository behind the screen's view model to recompute
 * its min and max values.
 */
package app.ui.settings;

import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.view.menu.settings.SettingsActivity;

import app.backup.profile.RepositoryImpl;
import app.backup.viewmodel.MeasurementListViewModel;
import app.log.AppLogger;
import app.ui.widget.group.ToggleGroupHelper;

public final class UnitSelectedListener implements ToggleGroupHelper.SelectionListener {

    public final SettingsActivity activity;

    public UnitSelectedListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onSelected(Object obj) {
        SettingsActivity settingsActivity = this.activity;
        Integer unit = (Integer) obj;
        AppSettings.setUnit(unit);
        MeasurementListViewModel viewModel = settingsActivity.viewModel;
        AppLogger.logDebug(MeasurementListViewModel.TAG, "refreshMinMax()");
        ((RepositoryImpl) viewModel.repository).refreshMinMax(null);
    }
}
