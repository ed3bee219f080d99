/*
 * Backs a multi-select RecyclerView list. Each row has a numbered label and a check box whose
 * state comes from a boolean array indexed by position. Check changes pass through
 * CheckedToggleListener, which flips the entry in that same array before forwarding. The array
 * needs at least as many entries as there are items.
 */
package app.about.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvino.bodydiary.R;

import app.recycler.holder.CheckableViewHolder;
import app.recycler.holder.SelectionCallback;
import app.util.StringHelper;

public class TextCheckAdapter extends RecyclerView.Adapter {
    /**
     * Shared by reference with the listener built in the constructor; assigning a new array to
     * this field later does not change the array the listener flips.
     */
    public boolean[] checked;
    public final NamedItem[] items;
    public SelectionCallback<NamedItem> main;
    /**
     * Given to each holder's setIconMode when the row is bound.
     */
    public boolean icon_mode;

    public TextCheckAdapter(SelectionCallback<NamedItem> callback, boolean[] checked, NamedItem[] items) {
        this.checked = checked;
        this.items = items;
        this.main = new CheckedToggleListener(this, checked, callback);
    }

    @Override
    public int getItemCount() {
        return this.items.length;
    }

    @Override
    public int getItemViewType(int i) {
        if (i == 0) {
            return 0;
        }
        return i == -1 + this.items.length ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CheckableViewHolder checkableViewHolder = (CheckableViewHolder) viewHolder;
        NamedItem item = this.items[i];
        int i2 = i + 1;
        // State is read by position, so the array's order must match items.
        boolean checked = this.checked[i];
        checkableViewHolder.item = item;
        checkableViewHolder.position = i;
        // The check box is set while checkEnabled is cleared, and the flag is restored right
        // after.
        checkableViewHolder.checkEnabled = false;
        checkableViewHolder.checkBox.setChecked(checked);
        checkableViewHolder.checkEnabled = true;
        Context context = checkableViewHolder.itemView.getContext();
        TextView title = checkableViewHolder.title;
        // Position 2 shows "3.  " followed by the display name.
        title.setText(i2 + ".  " + item.getDisplayName(context));
        checkableViewHolder.setIconMode(icon_mode);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int layoutId;
        if (i == 0) {
            layoutId = R.layout.list_item_text_and_cb_first;
        } else if (i != 2) {
            layoutId = R.layout.list_item_text_and_cb;
        } else {
            layoutId = R.layout.list_item_text_and_cb_last;
        }
        View inflateView = StringHelper.inflateView(viewGroup, layoutId, viewGroup, false);
        return new CheckableViewHolder<>(inflateView, (TextView) inflateView.findViewById(R.id.list_item_tv), (CheckBox) inflateView.findViewById(R.id.list_item_cb), main);
    }
}
