/*
 * Extends ViewPager.j_2 and adds setup, which takes a SlideConfig.
 */
package onboarding;

import androidx.viewpager.widget.ViewPager;

public interface SlideElement extends ViewPager.j_2 {
    void setup(SlideConfig config);
}
