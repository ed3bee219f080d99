/*
 * Reports a row click on a SelectableViewHolder to its SelectionCallback with the holder's current
 * item and position, whatever checkEnabled is. A null callback makes it do nothing.
 */
package app.recycler.holder;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    public final SelectableViewHolder holder;

    public ItemClickListener(SelectableViewHolder holder) {
        this.holder = holder;
    }

    @Override public final void onClick(View view) {
        SelectableViewHolder holder = this.holder;
        SelectionCallback listener = holder.listener;
        if (listener != null) {
            listener.onItemClick2(holder.item, holder.position);
        }
    }
}
