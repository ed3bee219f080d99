/*
 * Wraps a selection callback so that each check change first flips the matching entry of a checked
 * array, then forwards the event. Clicks are forwarded unchanged. TextCheckAdapter shares the same
 * array and reads it when it binds rows.
 */
package app.about.list;

import app.recycler.holder.SelectionCallback;

public class CheckedToggleListener implements SelectionCallback<NamedItem> {
    public final boolean[] checked;
    public final SelectionCallback<NamedItem> listener;

    public CheckedToggleListener(TextCheckAdapter adapter, boolean[] checked, SelectionCallback listener) {
        this.checked = checked;
        this.listener = listener;
    }

    @Override
    public void onItemClick2(NamedItem namedItem, int i) {
        SelectionCallback<NamedItem> selectionCallback = this.listener;
        if (selectionCallback != null) {
            selectionCallback.onItemClick2(namedItem, i);
        }
    }

    @Override
    public void onItemCheckChanged(NamedItem namedItem, int i, boolean z) {
        boolean[] zArr = this.checked;
        // Toggles the entry rather than copying z, so false becomes true on the first change of
        // row i. i must be a valid index into the array.
        zArr[i] = !zArr[i];
        // A null listener is allowed; the event then stops here, after the array update.
        SelectionCallback<NamedItem> selectionCallback = this.listener;
        if (selectionCallback != null) {
            selectionCallback.onItemCheckChanged(namedItem, i, z);
        }
    }
}
