/*
 * Handles a data type tapped in the options list. For users without premium, types whose ordinal
 * is at or past the free count become a premium prompt. Other types become the adapter's selection
 * and are forwarded to the adapter's outer listener.
 */
package app.chart.ui;

import com.valvino.bodydiary.datasource.repository.DataTypeV2;
import com.valvino.bodydiary.view.tabs.chart.ChartDataOptionsMenuVH;

import app.log.AppLogger;

public class DataTypeSelectionListener extends ChartDataOptionsMenuVH.DataTypeListener {

    public final DataTypeOptionsAdapter adapter;

    public DataTypeSelectionListener(final DataTypeOptionsAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void showGoPremiumActivity2() {
        adapter.listener.showGoPremiumActivity2();
    }

    @Override
    public void onDataTypeSelected2(final DataTypeV2 dataType) {
        AppLogger.logDebug(DataTypeOptionsAdapter.TAG, "onDataTypeSelected() " + dataType);
        if (dataType == null) {
            throw new IllegalArgumentException();
        }
        if (dataType.ordinal() >= DataTypeOptionsAdapter.FREE_DATA_TYPES_COUNT && !adapter.isPremium) {
            // The selection is unchanged, so re-syncing puts the check back on the previous type
            // before the prompt is shown.
            adapter.updateCheckedStates();
            showGoPremiumActivity2();
        } else {
            adapter.selectedDataType = dataType;
            adapter.updateCheckedStates();
            // The adapter's state is updated before the outer listener is told, so the radio
            // buttons already match when it reacts.
            adapter.listener.onDataTypeSelected2(dataType);
        }
    }
}
