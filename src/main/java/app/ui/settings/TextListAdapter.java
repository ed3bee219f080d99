/*
 * Shows a list of strings as numbered lines, with separate layouts for the first row, the last row
 * and the rows between. getItemViewType picks the type from the position and onCreateViewHolder
 * maps it to a layout. The list is read directly, so the adapter must be notified after the list
 * changes.
 */
package app.ui.settings;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valvino.bodydiary.R;

import java.util.List;

import app.util.StringHelper;

public class TextListAdapter extends RecyclerView.Adapter {
    private static final int OPTION_FIRST = 0;
    private static final int OPTION_FOCUS = 1;
    private static final int OPTION_LAST = 2;

    public List<String> items;

    public TextListAdapter(List<String> list) {
        this.items = list;
    }

    @Override
    public int getItemViewType(int position) {
        // With one item, position 0 is both first and last and gets OPTION_FIRST; with four items
        // the types are 0, 1, 1, 2.
        if (position != 0) {
            return position == getItemCount() - 1 ? OPTION_LAST : OPTION_FOCUS;
        }
        return OPTION_FIRST;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutResId;
        // The literals 0 and 2 match OPTION_FIRST and OPTION_LAST; every other type gets the
        // middle layout.
        if (viewType == 0) {
            layoutResId = R.layout.list_item_text_multilines_first;
        } else if (viewType != 2) {
            layoutResId = R.layout.list_item_text_multilines;
        } else {
            layoutResId = R.layout.list_item_text_multilines_last;
        }
        return new TextViewHolder(StringHelper.inflateView(parent, layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TextViewHolder textViewHolder = (TextViewHolder) viewHolder;
        // Numbering starts at 1, e.g. "Drink water" at position 0 shows as "1. Drink water".
        String text = (position + 1) + ". " + this.items.get(position);
        textViewHolder.textView.setText(text);
    }
}
