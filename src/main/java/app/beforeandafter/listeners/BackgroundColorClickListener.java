/*
 * Click handler that opens a circular color picker dialog seeded with the activity's current
 * background color. Save hands the picked color to TextColorPickedListener, and discard closes the
 * dialog with no listener.
 */
package app.beforeandafter.listeners;

import android.view.View;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

public final class BackgroundColorClickListener implements View.OnClickListener {
    public final BeforeAndAfterActivity activity;

    public BackgroundColorClickListener(final BeforeAndAfterActivity activity) {this.activity =
            activity;}

    @Override
    public final void onClick(final View view) {
        // Any dialog already open is dismissed first, so only the picker stays on screen.
        activity.dismissAnyDialog();

        final ColorPickerDialogBuilder colorPicker = ColorPickerDialogBuilder.with(activity);
        colorPicker.setTitle(R.string.bg_color);
        colorPicker.initialColor(activity.backgroundColor);
        colorPicker.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE);
        // A density of 8 sets how finely the wheel is divided into selectable colors.
        colorPicker.density(8);

        colorPicker.setPositiveButton(activity.getString(R.string.save),
                new TextColorPickedListener(activity)
        );
        colorPicker.setNegativeButton(R.string.discard,
                null
        );

        activity.showCustomDialog(colorPicker.build());
    }
}
