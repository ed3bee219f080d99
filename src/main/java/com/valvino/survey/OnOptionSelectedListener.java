package com.valvino.survey;

/**
 * Receives selection changes by option position, used to keep answers in step with the checked
 * state.
 */
public interface OnOptionSelectedListener {
    /**
     * Called when some option is selected, notifying you the index
     *
     * @param index of the selected options
     *              Use this method to save the answers, etc.
     */
    void onOptionSelected(int index);

    /**
     * Called when some option is unselected, notifying you the index
     *
     * @param index to unselect
     */
    void onOptionUnSelected(int index);
}
