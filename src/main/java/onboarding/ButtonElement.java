/*
 * Slide element for a button view: it shows only while buttons are enabled in the options and
 * ViewUtils.matchesPage accepts the page. setup reads that switch, sets the view's visibility from
 * it right away, and gives text views the button typeface.
 */
package onboarding;

import android.view.View;
import android.widget.TextView;

import java.util.Objects;

public class ButtonElement extends BaseSlideElement {
    public boolean enabled = true;

    public ButtonElement(View view) {
        super(view);
    }

    @Override
    public void update(int position, int offset, int count) {
        setVisible(enabled && ViewUtils.matchesPage(position, count, bounds), paint);
    }

    @Override
    public void setup(SlideConfig config) {
        super.setup(config);

        Objects.requireNonNull(config.options);
        enabled = config.options.buttonsEnabled;
        setVisible(enabled, false);

        if (view instanceof TextView) {
            Objects.requireNonNull(config.options);
            ViewUtils.applyTypeface((TextView) view, null, config.options.buttonTypeface);
        }
    }
}
