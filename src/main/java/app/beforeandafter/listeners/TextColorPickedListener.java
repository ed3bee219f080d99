/*
 * Save handler for a color picker dialog that stores the chosen color as the activity's background
 * color and paints both photo views with it. BackgroundColorClickListener attaches it.
 */
package app.beforeandafter.listeners;

import android.content.DialogInterface;

import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity;

import app.log.AppLogger;
import com.flask.colorpicker.builder.ColorPickerClickListener;

public final class TextColorPickedListener implements ColorPickerClickListener {
    public final BeforeAndAfterActivity activity;

    public TextColorPickedListener(final BeforeAndAfterActivity activity) {this.activity = activity;}

    @Override
    public final void onClick(
            final DialogInterface dialogInterface,
            final int color,
            final Integer[] toArray
    ) {
        AppLogger.logDebug(BeforeAndAfterActivity.TAG,
                "setBgColor()"
        );
        // The Integer array argument is not read; only color is used. It is stored before
        // painting, so the next background picker opens seeded with it.
        activity.backgroundColor = color;
        activity.photoCardVh.pic1.setBackgroundColor(color);
        activity.photoCardVh.pic2.setBackgroundColor(color);
    }
}
