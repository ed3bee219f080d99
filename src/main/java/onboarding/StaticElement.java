/*
 * Slide element whose update always hides its view, whatever the page; setup only delegates to the
 * base and requires config.options to be non-null.
 */
package onboarding;

import android.view.View;

import java.util.Objects;

public class StaticElement extends BaseSlideElement {
    public StaticElement(View view) {
        super(view);
    }

    @Override
    public void update(int position, int offset, int count) {
        setVisible(false, paint);
    }

    @Override
    public void setup(SlideConfig config) {
        super.setup(config);
        Objects.requireNonNull(config.options);
    }
}
