/*
 * Slide element shown on the pages where ViewUtils.matchesPage fails, the inverse of
 * ButtonElement. Its view starts invisible, and setup always enables it and gives text views the
 * button typeface.
 */
package onboarding;

import android.view.View;
import android.widget.TextView;

import java.util.Objects;

public class ToggleViewElement extends BaseSlideElement {
    public boolean enabled = true;

    public ToggleViewElement(View view) {
        super(view);

        if (view != null) {
            // The view stays hidden until the first update decides otherwise.
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void update(int position, int offset, int count) {
        setVisible(enabled && !ViewUtils.matchesPage(position, count, bounds), paint);
    }

    @Override
    public void setup(SlideConfig config) {
        super.setup(config);

        Objects.requireNonNull(config.options);
        enabled = true;

        if (view instanceof TextView) {
            Objects.requireNonNull(config.options);
            ViewUtils.applyTypeface((TextView) view, null, config.options.buttonTypeface);
        }
    }
}
