package app.beforeandafter.listeners;

import android.view.View;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity;

import f.g.a.g.b_2;

/**
 * Opens a color picker that starts at the current background color and saves through
 * TextColorPickedListener.
 */
public final class BackgroundColorClickListener implements View.OnClickListener {
    public final BeforeAndAfterActivity activity;

    public BackgroundColorClickListener(final BeforeAndAfterActivity activity) {this.activity =
            activity;}

    @Override
    public final void onClick(final View view) {
        // Any open dialog is closed first so only the picker remains on screen.
        activity.dismissAnyDialog();

        final b_2 colorPicker = new b_2(activity);
        colorPicker.a.h(R.string.bg_color);
        colorPicker.g[0] = activity.backgroundColor;
        colorPicker.f(f.g.a.c_2.b_2.CIRCLE);
        colorPicker.c.setDensity(8);

        colorPicker.e(activity.getString(R.string.save),
                new TextColorPickedListener(activity)
        );
        // Discard has no listener, so it only closes the dialog and leaves backgroundColor as it
        // was.
        colorPicker.a.setNegativeButton(R.string.discard,
                null
        );

        activity.showCustomDialog2(colorPicker.a());
    }
}
