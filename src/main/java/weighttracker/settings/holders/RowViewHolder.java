package weighttracker.settings.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvino.bodydiary.R;

/**
 * One item of the tracker card: the interval label, the value on its shape and the second value
 * under it.
 */
public class RowViewHolder {

    public final TextView intervalText;
    public final TextView valueText;
    public final TextView value2Text;
    public final ImageView valueImage;

    /**
     * Looks the four views up once per item. An id absent from the layout leaves its field null.
     */
    public RowViewHolder(View view) {
        intervalText = view.findViewById(R.id.interval_tv);
        valueText = view.findViewById(R.id.value_tv);
        value2Text = view.findViewById(R.id.value_2_tv);
        valueImage = view.findViewById(R.id.value_iv);
    }
}
