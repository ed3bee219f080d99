/*
 * Forwards a checked change to the holder's SelectionCallback with its current item and position,
 * only while checkEnabled is set and a callback exists. The icon constructor of
 * CheckableViewHolder installs it.
 */
package app.recycler.holder;

import android.widget.CompoundButton;

public final class CheckableIconListener implements CompoundButton.OnCheckedChangeListener {

    public final CheckableViewHolder holder;

    public CheckableIconListener(CheckableViewHolder holder) {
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
