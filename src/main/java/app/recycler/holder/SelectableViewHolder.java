/*
 * Generic RecyclerView row with an icon, title, subtitle and checkbox. Its constructor wires a row
 * click listener and a checkbox listener, and both read position, item, listener and checkEnabled
 * from this holder when an event fires.
 */
package app.recycler.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SelectableViewHolder<E> extends RecyclerView.ViewHolder {

    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final CheckBox checkBox;

    public int position;
    public E item;

    public SelectionCallback<E> listener;

    /**
     * Starts false, so checkbox changes are dropped until the binder enables it; clicks are
     * reported either way.
     */
    public boolean checkEnabled;

    public SelectableViewHolder(View itemView, ImageView icon, TextView title, TextView subtitle, CheckBox checkBox, SelectionCallback<E> listener) {
        super(itemView);
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.checkBox = checkBox;
        this.listener = listener;

        itemView.setOnClickListener(new ItemClickListener(this));
        checkBox.setOnCheckedChangeListener(new ItemCheckListener(this));
    }
}
