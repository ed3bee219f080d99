package app.dialog;

import android.content.res.ColorStateList;
import android.widget.ProgressBar;

/**
 * Colour of an AppDialog's progress spinner. The colour may be set before the spinner exists;
 * AppDialog applies it again once its views are built.
 */
public class DialogTint {
    /**
     * 0 leaves the spinner's own colour.
     */
    public int color;
    public ProgressBar progressBar;

    public void apply() {
        // Does nothing without a spinner or while the colour is 0. Call apply again after either
        // changes.
        if (progressBar != null && color != 0) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        }
    }
}
