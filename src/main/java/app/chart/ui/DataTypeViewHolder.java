/*
 * Holds one row of the data type list. A row is either a header with no data type and no radio
 * button, or a row whose item view is itself a RadioButton. Row clicks go to a
 * ChartOptionsToggleListener given this holder and the listener.
 */
package app.chart.ui;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.valvino.bodydiary.datasource.repository.DataTypeV2;
import com.valvino.bodydiary.view.tabs.chart.ChartDataOptionsMenuVH;

public class DataTypeViewHolder extends RecyclerView.ViewHolder {
    public DataTypeV2 dataType;

    public boolean isHeader;

    public RadioButton radioButton;

    public DataTypeViewHolder(final View itemView, final ChartDataOptionsMenuVH.DataTypeListener listener) {
        super(itemView);
        itemView.setOnClickListener(new ChartOptionsToggleListener(this, listener));
    }

    public void bind(final DataTypeV2 dataType, final boolean isHeader, final boolean checked) {
        this.isHeader = isHeader;

        if (isHeader) {
            // These nulls are what updateCheckedStates checks in order to skip headers.
            this.dataType = null;
            this.radioButton = null;
        } else {
            this.dataType = dataType;
            // The list item layout's root must be a RadioButton, or this cast throws
            // ClassCastException.
            this.radioButton = (RadioButton) itemView;
            radioButton.setText(dataType.getDisplayNameResId());
            radioButton.setChecked(checked);
        }
    }
}
