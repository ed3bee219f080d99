/*
 * Per-button listener that keeps a single selection in a ToggleGroupHelper: checking a button
 * unchecks the rest and records its index and item, and unchecking the selected button is undone.
 * The group's changing flag is shared by all of its listeners, so the checked-state changes they
 * make themselves are ignored.
 */
package app.ui.widget.group;

import android.widget.CompoundButton;

public final class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ToggleGroupHelper group;
    public final CompoundButton button;
    public final int index;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final ToggleGroupHelper group = this.group;
        final CompoundButton button = this.button;
        final int index = this.index;
        // guard against the re-entrant callbacks fired while the other buttons are updated
        if (!group.changing) {
            group.changing = true;
            // Selection is reported only when the group's ready flag is set, so syncing checks
            // during construction or a silent select updates the state without a callback.
            if (isChecked) {
                group.uncheckOthers(button);
                final Object item = group.selectedItem = group.items[index];
                group.selected = index;
                final ToggleGroupHelper.SelectionListener listener = group.listener;
                if (listener != null && group.ready) {
                    listener.onSelected(item);
                }
            } else {
                // the selected button cannot be unchecked by the user
                button.setChecked(true);
                // With notifyReselection, tapping the already selected button reports the current
                // item again.
                if (group.notifyReselection) {
                    final ToggleGroupHelper.SelectionListener listener = group.listener;
                    if (listener != null) {
                        listener.onSelected(group.selectedItem);
                    }
                }
            }
            group.changing = false;
        }
    }

    public CheckedListener(ToggleGroupHelper group, CompoundButton button, int index) {
        this.group = group;
        this.button = button;
        this.index = index;
    }
}
