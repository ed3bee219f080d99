/*
 * Lists every measurement type as a toggle button whose checked state lives in a boolean array
 * owned by the caller. Holders report toggles back to this adapter. The adapter writes the new
 * state into the array and then forwards it to the outer listener, so the array and the listener
 * stay in step.
 */
package app.ui.settings;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.MeasurementType;

import app.log.AppLogger;
import app.util.StringHelper;

public class MeasurementTypeAdapter extends RecyclerView.Adapter implements PointToggleListener{

    public final MeasurementType[] measurementTypes;
    /**
     * Indexed like MeasurementType.values(); it needs at least one entry per type or binding
     * throws. The caller's array is kept and written to directly.
     */
    public final boolean[] selected;
    public final PointToggleListener listener;

    @Override
    public void onPointChanged(int position, boolean isOn) {
        // The array is updated first so that a later rebind, e.g. after scrolling, shows the new
        // state.
        selected[position] = isOn;
        listener.onPointChanged(position, isOn);
    }

    public MeasurementTypeAdapter(boolean[] selected, PointToggleListener listener) {
        this.measurementTypes = MeasurementType.values();
        this.listener = listener;
        this.selected = selected;
    }

    @Override
    public int getItemCount() {
        return measurementTypes.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MeasurementViewHolder viewHolder = (MeasurementViewHolder) holder;
        MeasurementType measurementType = measurementTypes[position];
        boolean isSelected = selected[position];
        // The position must be set before setChecked: a state change fires the holder's checked
        // listener, which reports against this position.
        viewHolder.position = position;
        String name = viewHolder.toggle.getContext().getString(measurementType.getDisplayNameResId());

        AppLogger.logDebug(MeasurementViewHolder.TAG, "bind() " + name + ", selected: " + isSelected);

        // The same name is set for both states, so the label does not change when toggled; e.g.
        // with selected {true, false}, position 1 binds unchecked.
        viewHolder.toggle.setTextOff(name);
        viewHolder.toggle.setTextOn(name);
        viewHolder.toggle.setChecked(isSelected);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringHelper.inflateView(parent, R.layout.point_of_measurement_item, parent, false);
        return new MeasurementViewHolder(view, this);
    }
}
