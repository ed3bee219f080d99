/*
 * Forwards a checkbox change to the holder's SelectionCallback with the holder's current item and
 * position, only while checkEnabled is set and a callback exists; the icon-less
 * CheckableViewHolder constructor installs it.
 */
package app.recycler.holder;

import android.widget.CompoundButton;

public final class CheckableCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final CheckableViewHolder holder;

    public CheckableCheckListener(CheckableViewHolder holder) {
        this.holder = holder;
    }

    @Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CheckableViewHolder holder = this.holder;
        if (holder.checkEnabled) {
            SelectionCallback listener = holder.listener;
            if (listener != null) {
                listener.onItemCheckChanged(holder.item, holder.position, isChecked);
            }
        }
    }
}
