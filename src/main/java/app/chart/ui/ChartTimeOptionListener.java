/*
 * Applies a chart time range chosen in a toggle group. The custom choice opens a period picker
 * seeded with the stored range. Any other new choice updates the fragment's period, saves it and
 * asks the view model to refresh, which reloads the chart when done.
 */
package app.chart.ui;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.utils.DateUtils;
import com.valvino.bodydiary.view.tabs.chart.ChartTabFragment;
import com.valvino.bodydiary.view.tabs.chart.SelectPeriodActivity;

import app.ui.widget.group.ToggleGroupHelper;

public final class ChartTimeOptionListener implements ToggleGroupHelper.SelectionListener {

    public final ChartTabFragment fragment;

    public ChartTimeOptionListener(ChartTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(Object o) {
        DateUtils.TimeOption option = (DateUtils.TimeOption) o;
        // CUSTOM is tested before the comparison with the current option, so picking it again
        // still opens the picker.
        if (option == DateUtils.TimeOption.CUSTOM) {
            FragmentActivity activity = fragment.getActivity();
            long minTimestampCustomPeriod = AppSettings.getMinTimestampCustomPeriod();
            long maxTimestampCustomPeriod = AppSettings.getMaxTimestampCustomPeriod();
            String tag = SelectPeriodActivity.TAG;
            Intent intent = new Intent(activity, SelectPeriodActivity.class);
            intent.putExtra("EXTRA_FROM_TIMESTAMP", minTimestampCustomPeriod);
            intent.putExtra("EXTRA_TO_TIMESTAMP", maxTimestampCustomPeriod);
            // The chosen range comes back through the fragment's activity result with request code
            // 2009; nothing changes here until then.
            fragment.startActivityForResult(intent, 2009);
        } else if (option != fragment.timeOption) {
            fragment.timeOption = option;
            fragment.periodMillis = DateUtils.getPeriodMillis(option);
            fragment.periodSetAt = System.currentTimeMillis();
            // The enum ordinal is what gets saved, so reordering TimeOption constants changes what
            // stored values mean.
            AppSettings.setTimeOption(fragment.timeOption.ordinal());
            fragment.measurementViewModel.refreshTimeOption2(fragment.timeOption, new ChartRefreshCallback(fragment));
        }
    }
}
