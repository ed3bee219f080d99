/*
 * Reports a click on a CheckableViewHolder's row to its SelectionCallback with the holder's
 * current item and position. It ignores checkEnabled and does nothing when the callback is null.
 */
package app.recycler.holder;

import android.view.View;

public final class CheckableClickListener implements View.OnClickListener {

    public final CheckableViewHolder holder;

    public CheckableClickListener(CheckableViewHolder holder) {
        this.holder = holder;
    }

    @Override public final void onClick(View view) {
        CheckableViewHolder holder = this.holder;
        SelectionCallback listener = holder.listener;
        if (listener != null) {
            listener.onItemClick2(holder.item, holder.position);
        }
    }
}
