/*
 * Click handler that opens a circular color picker seeded with the activity's current text color.
 * Save is wired to TextColorPickListener, and discard closes the dialog with no listener. It
 * follows the same steps as BackgroundColorClickListener, differing only in the title, the seed
 * color and the save listener.
 */
package app.beforeandafter.listeners;

import android.view.View;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

public final class TextColorClickListener implements View.OnClickListener {
    public final BeforeAndAfterActivity activity;

    public TextColorClickListener(final BeforeAndAfterActivity activity) {this.activity = activity;}

    @Override
    public final void onClick(final View view) {
        // Closing any open dialog first keeps only the picker on screen.
        activity.dismissAnyDialog();

        final ColorPickerDialogBuilder colorPicker = ColorPickerDialogBuilder.with(activity);
        colorPicker.setTitle(R.string.text_color);
        colorPicker.initialColor(activity.textColor);
        colorPicker.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE);
        colorPicker.density(8);

        colorPicker.setPositiveButton(activity.getString(R.string.save),
                new TextColorPickListener(activity)
        );
        colorPicker.setNegativeButton(R.string.discard,
                null
        );

        activity.showCustomDialog(colorPicker.build());
    }
}
