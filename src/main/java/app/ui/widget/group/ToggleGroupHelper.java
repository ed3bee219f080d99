package app.ui.widget.group;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Class representing a group of toggle buttons (RadioButton, CheckBox and other classes derived from {@link CompoundButton}): when one of them is checked, the others are unchecked.
 * This is an improved version of {@link android.widget.RadioGroup} class because it can be applied to a group of checkbox-like buttons (and not to a child control of a Radio group)
 * Parameter {@link E} is the type of corresponding selected items (eg. can be the position, a String, a Model)
 */
public class ToggleGroupHelper<E> {

    public boolean changing;
    public boolean notifyReselection;
    public CompoundButton[] buttons;
    public E[] items;
    public int selected;
    public SelectionListener<E> listener;
    public E selectedItem;
    public boolean ready;

    /**
     * Add a callback to listen item selection
     *
     * @param buttons       array of toggles (the order must be the same of items)
     * @param items         elements shown in toggles
     * @param selectedIndex index of the item selected at start
     * @param listener      the listener to be called
     */
    public ToggleGroupHelper(CompoundButton[] buttons, E[] items, int selectedIndex, SelectionListener<E> listener) {
        // items must be at least as long as buttons, and selectedIndex must be in range, or this
        // throws.
        this.buttons = buttons;
        this.items = items;
        selected = selectedIndex;
        this.listener = listener;
        selectedItem = items[selectedIndex];
        // Buttons are checked before listeners are attached, so the initial state fires no
        // callback.
        syncChecked();
        for (int i = 0; i < this.buttons.length; i++) {
            final CompoundButton button = this.buttons[i];
            button.setOnCheckedChangeListener(new CheckedListener(this, button, i));
        }
        // Selection notifications start only from here on.
        ready = true;
    }

    public final void syncChecked() {
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setChecked(i == selected);
        }
    }

    /**
     * With notifyListener false, ready stays false while the buttons change, so the listener is
     * not called. Selecting the index already checked changes no button and fires nothing.
     */
    public synchronized void select(int index, boolean notifyListener) {
        selected = index;
        ready = notifyListener;
        syncChecked();
        ready = true;
    }

    /**
     * Also makes every other button visible.
     */
    public final void uncheckOthers(CompoundButton compoundButton) {
        for (CompoundButton button : buttons) {
            if (button != compoundButton) {
                button.setChecked(false);
                button.setVisibility(View.VISIBLE);
            }
        }
    }

    /*
     * Listeners to get notified of item selection
     */

    public interface SelectionListener<E> {
        /**
         * Notify the listener when an item is selected
         */
        void onSelected(E item);
    }
}
