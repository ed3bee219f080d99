package app.recycler.holder;

public interface SelectionCallback<E> {

    void onItemClick2(E item, int position);

    /**
     * Called when the checkbox of an item changes its state.
     *
     * @param item element with clicked checkbox
     * @param position adapter position for clicked checkbox holder
     * @param isChecked status of checkbox after click
     */
    void onItemCheckChanged(E item, int position, boolean isChecked);
}
