/*
 * Routes a click on a data type row. A header row opens the premium screen; any other row reports
 * its own data type as selected to the menu callbacks.
 */
package app.chart.ui;

import android.view.View;

import com.valvino.bodydiary.view.tabs.chart.ChartDataOptionsMenuVH;

public final class ChartOptionsToggleListener implements View.OnClickListener {

    public final DataTypeViewHolder target;
    public final ChartDataOptionsMenuVH.DataTypeListener menuCallbacks;

    public ChartOptionsToggleListener(DataTypeViewHolder target, ChartDataOptionsMenuVH.DataTypeListener menuCallbacks) {
        this.target = target;
        this.menuCallbacks = menuCallbacks;
    }

    @Override
    public void onClick(View v) {
        if (this.target.isHeader) {
            this.menuCallbacks.showGoPremiumActivity2();
        } else {
            this.menuCallbacks.onDataTypeSelected2(this.target.dataType);
        }
    }
}
