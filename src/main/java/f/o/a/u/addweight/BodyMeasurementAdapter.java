/*
 * RecyclerView adapter for rows that show a body measurement type and value; it builds each holder
 * with the adapter's type and listener and binds the label resource and the formatted value.
 */
package f.o.a.u.addweight;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.datasource.model.MeasurementTypeAndValue;
import com.valvino.bodydiary.view.add.BodyMeasurementViewHolder;

import app.util.StringHelper;
import app.units.UnitFormat;

import java.util.List;

public class BodyMeasurementAdapter extends RecyclerView.Adapter {

    /**
     * May stay null; getItemCount then reports zero, so nothing gets bound.
     */
    public List<MeasurementTypeAndValue> items;

    public int type;
    public MeasurementListener listener;

    public BodyMeasurementAdapter(int type, MeasurementListener listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BodyMeasurementViewHolder vh = (BodyMeasurementViewHolder) holder;
        // The bound item is stored on the holder so that the row's click listener can read it
        // later.
        MeasurementTypeAndValue cv = items.get(position);
        vh.measurement = cv;
        vh.labelTv.setText(cv.getType().getDisplayNameResId());
        vh.valueTv.setText(UnitFormat.formatFixed(vh.position, cv.getValue()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringHelper.inflateView(parent, R.layout.body_measurement_item, parent, false);
        // Every holder gets the type and listener passed to the adapter constructor; the viewType
        // argument is not used.
        return new BodyMeasurementViewHolder(type, view, listener);
    }
}
