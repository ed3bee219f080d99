/*
 * Wraps one toggle button row. Every checked change is forwarded to the listener together with the
 * adapter position stored in the holder, which the adapter updates on each bind.
 */
package app.ui.settings;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

public class MeasurementViewHolder extends RecyclerView.ViewHolder implements
        CompoundButton.OnCheckedChangeListener {

    public static final String TAG = MeasurementViewHolder.class.getSimpleName();

    public final ToggleButton toggle;
    public final PointToggleListener listener;
    /**
     * Written by the adapter during binding; a holder that was never bound reports position 0, the
     * int default.
     */
    public int position;

    public MeasurementViewHolder(View itemView, PointToggleListener listener) {
        super(itemView);
        this.listener = listener;
        toggle = (ToggleButton) itemView;
        toggle.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        listener.onPointChanged(position, isChecked);
    }
}
