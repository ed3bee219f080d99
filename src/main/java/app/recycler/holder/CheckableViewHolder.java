/*
 * Generic RecyclerView row holding a title, a checkbox and an optional icon. Its listeners read
 * position, item and checkEnabled at event time to report to a SelectionCallback.
 */
package app.recycler.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class CheckableViewHolder<E> extends RecyclerView.ViewHolder {

    public ImageView icon;
    public TextView title;
    public CheckBox checkBox;

    /**
     * Must be set on each bind, since the listeners read them when an event fires.
     */
    public int position;
    public E item;

    public SelectionCallback<E> listener;

    /**
     * Defaults to false, so check changes stay unreported until it is set.
     */
    public boolean checkEnabled;

    public CheckableViewHolder(View itemView, TextView title, CheckBox checkBox, SelectionCallback<E> listener) {
        super(itemView);
        this.title = title;
        this.checkBox = checkBox;
        this.listener = listener;

        itemView.setOnClickListener(new CheckableClickListener(this));
        checkBox.setOnCheckedChangeListener(new CheckableCheckListener(this));
    }

    /**
     * This constructor installs no row click listener, so row clicks are not reported.
     */
    public CheckableViewHolder(View itemView, TextView title, CheckBox checkBox, ImageView icon, SelectionCallback<E> listener) {
        super(itemView);
        this.title = title;
        this.checkBox = checkBox;
        this.icon = icon;
        this.listener = listener;

        checkBox.setOnCheckedChangeListener(new CheckableIconListener(this));
    }

    /**
     * Does nothing for holders built without an icon.
     */
    public void setIconMode(boolean enabled) {
        if (icon != null) {
            if (enabled) {
                checkBox.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
            }
            else {
                checkBox.setVisibility(View.VISIBLE);
                icon.setVisibility(View.GONE);
            }
        }
    }
}
