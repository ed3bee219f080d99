/*
 * Slide element whose visibility follows ViewUtils.matchesPage for the current page while parallax
 * is switched on; setup copies that switch from the slide options.
 */
package onboarding;

import android.view.View;

public class ParallaxElement extends BaseSlideElement {
    public boolean enabled = true;

    public ParallaxElement(View view) {
        super(view);
    }

    @Override
    public void update(int position, int offset, int count) {
        setVisible(enabled && ViewUtils.matchesPage(position, count, bounds), paint);
    }

    @Override
    public void setup(SlideConfig config) {
        super.setup(config);
        enabled = config.options.parallaxEnabled;
    }
}
