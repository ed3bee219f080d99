/*
 * Holds the text view with id list_item_tv from an inflated row; each row layout TextListAdapter
 * uses must contain that id.
 */
package app.ui.settings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvino.bodydiary.R;

public class TextViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public TextViewHolder(View view) {
        super(view);
        this.textView = (TextView) view.findViewById(R.id.list_item_tv);
    }
}
