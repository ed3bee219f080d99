package app.beforeandafter.listeners;

import android.view.View;

import com.valvino.bodydiary.R;
import com.valvino.bodydiary.view.tabs.tools.beforeandafter.BeforeAndAfterActivity;

import f.g.a.g.b_2;

/**
 * Opens a color picker that starts at the current text color and saves through
 * TextColorPickListener.
 */
public final class TextColorClickListener implements View.OnClickListener {
    public final BeforeAndAfterActivity activity;

    public TextColorClickListener(final BeforeAndAfterActivity activity) {this.activity = activity;}

    @Override
    public final void onClick(final View view) {
        activity.dismissAnyDialog();

        final b_2 colorPicker = new b_2(activity);
        colorPicker.a.h(R.string.text_color);
        colorPicker.g[0] = activity.textColor;
        colorPicker.f(f.g.a.c_2.b_2.CIRCLE);
        colorPicker.c.setDensity(8);

        colorPicker.e(activity.getString(R.string.save),
                new TextColorPickListener(activity)
        );
        // Discard has no listener, so textColor stays as it was.
        colorPicker.a.setNegativeButton(R.string.discard,
                null
        );

        activity.showCustomDialog2(colorPicker.a());
    }
}
