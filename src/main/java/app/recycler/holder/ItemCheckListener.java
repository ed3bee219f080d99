/*
 * Forwards a checkbox change on a SelectableViewHolder to its SelectionCallback with the holder's
 * current item and position, only while checkEnabled is set and a callback exists.
 */
package app.recycler.holder;

import android.widget.CompoundButton;

public final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SelectableViewHolder holder;

    public ItemCheckListener(SelectableViewHolder holder) {
        this.holder = holder;
    }

    @Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SelectableViewHolder holder = this.holder;
        if (holder.checkEnabled) {
            SelectionCallback listener = holder.listener;
            if (listener != null) {
                listener.onItemCheckChanged(holder.item, holder.position, isChecked);
            }
        }
    }
}
