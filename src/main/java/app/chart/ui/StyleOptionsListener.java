/*
 * Connects the chart's style options menu to the fragment. The premium prompt clears the fragment
 * listener's selection, and opening clicks the style menu button while its panel is visible.
 * Refresh reloads the chart, and a chosen data type is saved before the view model reloads it.
 */
package app.chart.ui;

import android.view.View;

import com.valvino.bodydiary.datasource.model.AppSettings;
import com.valvino.bodydiary.datasource.repository.DataTypeV2;
import com.valvino.bodydiary.view.tabs.chart.ChartDataOptionsMenuVH;
import com.valvino.bodydiary.view.tabs.chart.ChartTabFragment;

public class StyleOptionsListener extends ChartDataOptionsMenuVH.DataTypeListener {

    public final ChartTabFragment fragment;

    public StyleOptionsListener(final ChartTabFragment fragment) {
        super();
        this.fragment = fragment;

    }

    @Override
    public void showGoPremiumActivity2() {
        fragment.listener.clearSelection();
    }

    @Override
    public void onOpening2() {
        if (fragment.styleOptionsRoot.getVisibility() == View.VISIBLE) {
            // Unlike callOnClick in ChartCallbacks, performClick also sends the click's
            // accessibility event and sound.
            fragment.styleOptionsMenu.button.performClick();
        }
    }

    @Override
    public void refreshChart2() {
        fragment.reloadChart(false);
    }

    @Override
    public void onDataTypeSelected2(final DataTypeV2 dataType) {
        // The ordinal is saved first, so code that reads AppSettings.getChartOptionDataType, such
        // as ChartDataUpdater, sees the new type during the refresh.
        AppSettings.setChartOptionDataType(dataType.ordinal());
        fragment.measurementViewModel.refreshDataTypeOption2(dataType, new ChartHolderRefreshCallback(this));
    }
}
